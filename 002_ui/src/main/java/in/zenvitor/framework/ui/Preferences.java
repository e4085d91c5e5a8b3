/*
 * Returns the instance-scope Eclipse preference node used for this UI plugin's settings, looking
 * the node up again on every call.
 */
package in.zenvitor.framework.ui;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

public class Preferences {

	public static IEclipsePreferences getPreferences() {
		return InstanceScope.INSTANCE.getNode("in.zenvitor.nucleus.framework.ui");
	}
	
}
