/*
 * Shows modal SWT message boxes titled with the application title constant and returns the id of
 * the button the user pressed. Each public show overload replaces a null message with an empty
 * string. Those taking enums combine a button-set and an icon into one SWT style through the two
 * update methods. The box opens either on a shell created when the class loads or on the workbench
 * shell.
 */
package in.zenvitor.framework.ui;

import in.solberex.branding.BrandingConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class MessageWindow {
	private static Shell shell = null;
	private static Display display = null;
	
	static {
		// This block runs once, the first time the class is used, so the display is fetched and
		// the shared shell created at that point.
		display = DisplayManager.getDisplay();
		shell = new Shell(display);
	}

	public static int show(String msg) {
		if (msg == null) msg = "";
		// Style 0 carries no button or icon bits, so the message box falls back to its own
		// defaults.
		int type = 0;
		return show(shell, msg, type);
	}
	
	public static int show(String msg, MessageBoxType type) {
		if (msg == null) msg = "";
		int swttype = 0;
		swttype = update(type, swttype);
		return show(shell, msg, swttype);
	}
	

	public static int show(String msg, MessageBoxType dialogType, MessageType type) {
		if (msg == null) msg = "";
		int swttype = 0;
		swttype = update(type, swttype);
		// Both updates OR their bits into the same value, so the order does not matter: YES_NO
		// with ERROR gives SWT.ICON_ERROR | SWT.YES | SWT.NO.
		swttype = update(dialogType, swttype);
		return show(shell, msg, swttype);
	}
	
	public static int show(Control control, String msg) {
		if (msg == null) msg = "";
		int type = 0;
		Shell shell = WorkbenchUtil.getWorkbenchShell();
		return show(shell, msg, type);
	}
	
	public static int show(Control control, String msg, MessageBoxType type) {
		if (msg == null) msg = "";
		int swttype = 0;
		Shell shell = WorkbenchUtil.getWorkbenchShell();
		swttype = update(type, swttype);
		return show(shell, msg, swttype);
	}
	

	public static int show(Control control, String msg, MessageBoxType dialogType, MessageType type) {
		int swttype = 0;
		if (msg == null) msg = "";
		swttype = update(type, swttype);
		Shell shell = WorkbenchUtil.getWorkbenchShell();
		swttype = update(dialogType, swttype);
		return show(shell, msg, swttype);
	}

	private static int update(MessageBoxType dialogType, int swttype) {
		switch (dialogType) {
		case YES_NO:
			swttype = swttype | SWT.YES | SWT.NO;
			break;
			
		case YES_NO_CANCEL:
			swttype = swttype | SWT.YES | SWT.NO | SWT.CANCEL;
			break;
			
		case RETRY_CANCEL:
			swttype = swttype | SWT.RETRY | SWT.CANCEL;
			break;
			
		case ABORT_RETRY_IGNORE:
			swttype = swttype | SWT.ABORT | SWT.RETRY | SWT.IGNORE;
			break;
			
		// NONE reaches this branch and adds no button bits.
		default:
			break;
		}
		return swttype;
	}

	private static int update(MessageType type, int swttype) {
		switch (type) {
		case WARNING:
			swttype |= SWT.ICON_WARNING;
			break;
			
		case INFORMATION:
			swttype |= SWT.ICON_INFORMATION;
			break;
			
		case ERROR:
			swttype |= SWT.ICON_ERROR;
			break;
			
		case QUESTION:
			swttype |= SWT.ICON_QUESTION;
			break;
			
		default:
			break;
		}
		return swttype;
	}

	/**
	 * MessageBox.open blocks until the box closes and returns the SWT constant of the chosen
	 * button, such as SWT.YES.
	 */
	private static int show(Shell shell, String msg, int type) {
		if (msg == null) msg = "";
		MessageBox msgBox = new MessageBox(shell, type);		
		msgBox.setText(BrandingConstants.APP_TITLE);
		msgBox.setMessage(msg);
		return msgBox.open();		
	}	

	public static void main(String[] args) {
		MessageWindow.show("Test", MessageBoxType.YES_NO, MessageType.ERROR);
	}
	
	public enum MessageType {
		WARNING,
		INFORMATION,
		ERROR,
		QUESTION
	}
	
	public enum MessageBoxType {
		NONE,
		YES_NO,
		YES_NO_CANCEL,
		RETRY_CANCEL,
		ABORT_RETRY_IGNORE
	}
}
