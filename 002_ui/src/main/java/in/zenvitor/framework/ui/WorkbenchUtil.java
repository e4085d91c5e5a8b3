package in.zenvitor.framework.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the Eclipse workbench, which hosts the framework and is not part of it: the
 * workbench shell is taken to be the display's active shell, else one of its shells, else a new
 * one.
 */
public class WorkbenchUtil {

	public static Shell getWorkbenchShell() {
		Display display = DisplayManager.getDisplay();
		Shell shell = display.getActiveShell();
		if (shell == null && display.getShells().length > 0) {
			shell = display.getShells()[0];
		}
		return shell != null ? shell : new Shell(display);
	}
}
