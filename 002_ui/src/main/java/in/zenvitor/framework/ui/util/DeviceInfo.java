package in.zenvitor.framework.ui.util;

import javax.media.control.FormatControl;
import javax.media.format.VideoFormat;
import javax.media.protocol.CaptureDevice;
import javax.media.protocol.DataSource;

public class DeviceInfo {

	/**
	 * Sets the capture format before a player is made from the source. The first video format
	 * control that accepts the format takes it; a source with no such control is left as it is.
	 */
	public static void setFormat(DataSource dataSource, VideoFormat format) {
		FormatControl[] controls;
		if (dataSource instanceof CaptureDevice) {
			controls = ((CaptureDevice) dataSource).getFormatControls();
		} else {
			FormatControl control = (FormatControl) dataSource.getControl(FormatControl.class.getName());
			controls = control == null ? new FormatControl[0] : new FormatControl[] { control };
		}
		for (FormatControl control : controls) {
			if (control.getFormat() instanceof VideoFormat && control.setFormat(format) != null) {
				return;
			}
		}
	}
}
