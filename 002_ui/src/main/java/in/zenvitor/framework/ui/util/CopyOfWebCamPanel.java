/*
 * Shows a modal Swing dialog that previews a JMF capture device and grabs one frame as an AWT
 * Image when the Capture button is pressed. All the work happens in the constructor: it builds the
 * layout, picks the first video format whose text contains 640, creates and starts a player, then
 * shows the dialog. Because the dialog is modal, the constructor returns only after the dialog
 * closes, so callers read getImage afterwards. The image stays null if nothing was captured.
 */
package in.zenvitor.framework.ui.util;

import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.ControllerAdapter;
import javax.media.ControllerEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.Player;
import javax.media.RealizeCompleteEvent;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.protocol.DataSource;
import javax.media.util.BufferToImage;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.eclipse.jface.dialogs.MessageDialog;

public class CopyOfWebCamPanel extends JDialog {
	private static final long serialVersionUID = 1L;

	JPanel panel = new JPanel();
	JButton button = new JButton("Capture");
	Player player = null;
	CaptureDeviceInfo videoDevice = null;
	VideoFormat videoFormat = null;
	private Image image;

	public CopyOfWebCamPanel(JFrame parent, String title, String message) {

		super(parent, title, true);

		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		panel = new JPanel();
		panel.setLayout(new FlowLayout());
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setSize(300, 400);
		BoxLayout layout = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
		getContentPane().setLayout(layout);
		getContentPane().add(panel);
		getContentPane().add(button);
		// Closing the window releases the capture device. Any exception from close is ignored,
		// including one thrown when no player was created.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				try {
					player.close();
				} catch (Exception e) {
				}
			}
		});

		Vector<?> deviceListVector = CaptureDeviceManager.getDeviceList(null);

		for (int x = 0; x < deviceListVector.size(); x++) {

			CaptureDeviceInfo device = (CaptureDeviceInfo) deviceListVector.elementAt(x);

			Format[] deviceFormat = device.getFormats();

			for (int y = 0; y < deviceFormat.length; y++) {
				// Once a device is chosen, this test stops later formats and devices from
				// overwriting videoFormat, so it keeps the matching format. If nothing matches,
				// videoFormat ends as the last video format seen while videoDevice stays null.
				if (videoDevice == null && (deviceFormat[y] instanceof VideoFormat)) {
					videoFormat = (VideoFormat) deviceFormat[y];
					System.out.println(videoFormat.toString());
					// Take the first device whose format description mentions "640"
					if (videoFormat.toString().indexOf("640") != -1) {
						videoDevice = device;
					}
				}
			}
		}

		// With no matching device the dialog is never made visible, and the constructor returns at
		// once with a null image.
		if (videoDevice == null) {
			MessageDialog.openError(RCPUtil.getActiveshell(), "Capture Error", "No Supported Video Device");
		} else {
			try {
				DataSource videoDataSource = Manager.createDataSource(videoDevice.getLocator());
				DeviceInfo.setFormat(videoDataSource, videoFormat);
				player = Manager.createPlayer(videoDataSource);
				// The visual and control components exist only after the player is realized, so
				// they are added from this event and validate lays the panel out again.
				player.addControllerListener(new ControllerAdapter() {
					public void controllerUpdate(ControllerEvent event) {
						if (event instanceof RealizeCompleteEvent) {
							panel.add(player.getVisualComponent());
							panel.add(player.getControlPanelComponent());
							validate();
						}
					}
				});

				player.start();
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionEvent) {
						FrameGrabbingControl fgc = (FrameGrabbingControl) player.getControl("javax.media.control.FrameGrabbingControl");
						Buffer buf = fgc.grabFrame();
						// Convert it to an image
						BufferToImage btoi = new BufferToImage((VideoFormat) buf.getFormat());
						setImage(btoi.createImage(buf));
						player.close();
						dispose();
					}
				});

			} catch (Exception e) {
				MessageDialog.openError(RCPUtil.getActiveshell(), "Capture Error", e.getMessage());
			}
			// This is also reached after a setup exception, so the dialog can open with an empty
			// preview.
			setVisible(true);
		}
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
