package in.zenvitor.framework.ui.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class RCPUtil {

	/**
	 * The active shell of the current display, or null off the UI thread or with no active shell.
	 */
	public static Shell getActiveshell() {
		Display display = Display.getCurrent();
		return display == null ? null : display.getActiveShell();
	}
}
