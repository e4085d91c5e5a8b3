/*
 * Opens each camera dialog with a delayed press of its capture control and checks the grabbed
 * frame's size and that it is not one flat colour. The SWT WebCamPanel is a JFace window whose OK
 * button is found by its label from a Display timer; the Swing CopyOfWebCamPanel is pressed from a
 * separate thread started before the dialog is built.
 */
package in.zenvitor.framework.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The camera here is the stand-in that VFWAuto registers. JMF's control bar calls
 * Component.getPeer(), which Java 17 lacks: the NoSuchMethodError it prints from JMF's own event
 * thread does not stop the grab.
 */
public class WebCamPanelTest {

	/**
	 * Walks the widget tree depth first and fires Selection on the first button carrying JFace's
	 * OK label, then stops.
	 */
	static void pressOk(Composite composite) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Button && IDialogConstants.OK_LABEL.equals(((Button) control).getText())) {
				control.notifyListeners(SWT.Selection, new Event());
				return;
			}
			if (control instanceof Composite) {
				pressOk((Composite) control);
			}
		}
	}

	/**
	 * Frames are computed gradients, so a grabbed frame is not one flat colour.
	 */
	static void assertFrame(java.awt.Image image, int width, int height) {
		assertNotNull(image);
		assertEquals(width, image.getWidth(null));
		assertEquals(height, image.getHeight(null));
		BufferedImage frame = (BufferedImage) image;
		// Opposite corners must differ in colour, which a blank or single-colour frame would fail.
		assertTrue(frame.getRGB(0, 0) != frame.getRGB(width - 1, height - 1));
	}

	@Test
	public void webCamPanelGrabsA320By240Frame() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			WebCamPanel panel = new WebCamPanel(shell);
			// The timer is set before open, whose event loop later runs it while the dialog is up.
			display.timerExec(3000, () -> pressOk(panel.getShell()));
			assertEquals(org.eclipse.jface.window.Window.OK, panel.open());
			assertFrame(panel.getImage(), 320, 240);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void copyOfWebCamPanelGrabsA640By480Frame() {
		// Constructing VFWAuto registers the capture devices with JMF before the dialog looks for
		// one.
		new VFWAuto();
		Thread presser = new Thread(() -> {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
			for (Window window : Window.getWindows()) {
				if (window instanceof CopyOfWebCamPanel && window.isVisible()) {
					for (Component component : ((CopyOfWebCamPanel) window).getContentPane().getComponents()) {
						if (component instanceof JButton) {
							// Clicks are queued with invokeLater so doClick runs on the Swing
							// event thread rather than on this one.
							SwingUtilities.invokeLater(((JButton) component)::doClick);
						}
					}
				}
			}
		});
		presser.start();
		CopyOfWebCamPanel panel = new CopyOfWebCamPanel(null, "Camera", "Capture a photo");
		assertFrame(panel.getImage(), 640, 480);
	}
}
