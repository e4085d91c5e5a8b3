package in.zenvitor.framework.ui;

import org.eclipse.swt.widgets.Display;

/**
 * Gives the display the framework's windows open on.
 */
public class DisplayManager {

	public static Display getDisplay() {
		return Display.getDefault();
	}
}
