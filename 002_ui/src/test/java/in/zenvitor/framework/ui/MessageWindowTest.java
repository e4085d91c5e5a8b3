package in.zenvitor.framework.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import in.zenvitor.framework.ui.MessageWindow.MessageBoxType;
import in.zenvitor.framework.ui.MessageWindow.MessageType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;

public class MessageWindowTest {

	/**
	 * Clicks at a point of the screen once the box is up. With no window manager the box opens
	 * at the top left corner, its two buttons side by side along the bottom.
	 */
	static void clickLater(int x, int y) {
		Display display = Display.getDefault();
		display.timerExec(1500, () -> {
			Event event = new Event();
			event.type = SWT.MouseMove;
			event.x = x;
			event.y = y;
			display.post(event);
			event = new Event();
			event.type = SWT.MouseDown;
			event.button = 1;
			display.post(event);
			event = new Event();
			event.type = SWT.MouseUp;
			event.button = 1;
			display.post(event);
		});
	}

	@Test
	public void showReturnsTheButtonPressed() {
		clickLater(125, 95);
		assertEquals(SWT.YES, MessageWindow.show("Test", MessageBoxType.YES_NO, MessageType.QUESTION));
		clickLater(42, 95);
		assertEquals(SWT.NO, MessageWindow.show(null, "Test", MessageBoxType.YES_NO, MessageType.WARNING));
	}

	@Test
	public void mainShowsItsBox() {
		clickLater(42, 95);
		MessageWindow.main(new String[0]);
	}
}
