/*
 * Presents a JFace dialog that embeds an AWT frame through the SWT_AWT bridge and previews a JMF
 * capture device in it. createDialogArea finds a device with a 320-pixel-wide video format and
 * starts a player. okPressed grabs one frame into an AWT Image and closes the player, and cancel
 * and close also close it. Callers open the dialog and read getImage afterwards; it stays null
 * unless OK captured a frame.
 */
package in.zenvitor.framework.ui.util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.util.Vector;

import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.ControllerAdapter;
import javax.media.ControllerEvent;
import javax.media.Format;
import javax.media.Manager;
import javax.media.NoDataSourceException;
import javax.media.Player;
import javax.media.RealizeCompleteEvent;
import javax.media.control.FrameGrabbingControl;
import javax.media.format.VideoFormat;
import javax.media.protocol.DataSource;
import javax.media.util.BufferToImage;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class WebCamPanel extends Dialog {

	Player player = null;
	CaptureDeviceInfo videoDevice = null;
	VideoFormat videoFormat = null;

	private Image image;

	public WebCamPanel(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		int width = 320;
		int height = 240;
		parent.setLayout(new GridLayout());
		Composite comp = new Composite(parent, SWT.EMBEDDED);
		GridData gd = new GridData(width, height);
		comp.setLayoutData(gd);
		comp.setLayout(new FillLayout());
		// The composite needs the SWT.EMBEDDED style for new_Frame to host AWT components. The
		// returned frame receives the player's components once the player is realized.
		final Frame frame = SWT_AWT.new_Frame(comp);

		Vector<?> deviceListVector = CaptureDeviceManager.getDeviceList(null);

		if (deviceListVector.size() == 0) {
			// Registers the VFW capture devices, then the list is read again
			new VFWAuto();
			deviceListVector = CaptureDeviceManager.getDeviceList(null);
		}

		// If the list is still empty, this error is followed by the No Supported Video Device
		// error below, because the loop then finds nothing.
		if (deviceListVector.size() == 0) {
			MessageDialog.openError(RCPUtil.getActiveshell(), "Webcam Setup Required",
					"Please install the JMF package from the 'webcam_setup' folder in your software installation directory.");
		}

		for (int x = 0; x < deviceListVector.size(); x++) {

			CaptureDeviceInfo device = (CaptureDeviceInfo) deviceListVector.elementAt(x);

			Format[] deviceFormat = device.getFormats();

			for (int y = 0; y < deviceFormat.length; y++) {
				if (videoDevice == null && (deviceFormat[y] instanceof VideoFormat)) {
					videoFormat = (VideoFormat) deviceFormat[y];
					// This matches on width only, so a 320x240 or a 320x180 format would both be
					// accepted. The first such format wins, because videoDevice is then non-null.
					if (videoFormat.getSize().getWidth() == width) {
						videoDevice = device;
					}
				}
			}
		}

		if (videoDevice == null) {
			MessageDialog.openError(RCPUtil.getActiveshell(), "Capture Error", "No Supported Video Device");
		} else {
			try {
				DataSource videoDataSource = Manager.createDataSource(videoDevice.getLocator());
				DeviceInfo.setFormat(videoDataSource, videoFormat);
				player = Manager.createPlayer(videoDataSource);
				player.addControllerListener(new ControllerAdapter() {
					public void controllerUpdate(ControllerEvent event) {
						if (event instanceof RealizeCompleteEvent) {
							frame.add(player.getVisualComponent(), BorderLayout.CENTER);
							frame.add(player.getControlPanelComponent(), BorderLayout.SOUTH);
						}
					}
				});

				player.start();

			} catch (NoDataSourceException e) {
				MessageDialog.openError(RCPUtil.getActiveshell(), "Capture Error", "Webcam is not available");
			} catch (Exception e) {
				MessageDialog.openError(RCPUtil.getActiveshell(), "Capture Error", e.getMessage());
			}
		}
		return parent;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	@Override
	protected void okPressed() {

		if (player == null) {
			MessageDialog.openError(getShell(), "Capture Error", "No device connected.");
			return;
		}
		// This grabs the frame the player is currently showing. The player is closed only after
		// the image has been built.
		FrameGrabbingControl fgc = (FrameGrabbingControl) player.getControl("javax.media.control.FrameGrabbingControl");
		Buffer buf = fgc.grabFrame();
		// Convert it to an image
		BufferToImage btoi = new BufferToImage((VideoFormat) buf.getFormat());
		setImage(btoi.createImage(buf));
		player.close();
		super.okPressed();
	}

	@Override
	protected void cancelPressed() {
		if (player != null) {
			player.close();
		}
		super.cancelPressed();
	}

	/**
	 * This also covers the dialog being closed without the OK or Cancel buttons, releasing the
	 * device whenever a player exists.
	 */
	@Override
	public boolean close() {
		if (player != null) {
			player.close();
		}
		return super.close();
	}

}
