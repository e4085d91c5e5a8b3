// STAND-IN (stubs/): replaces what this machine does not have; see the class comment and the README.
package in.zenvitor.framework.ui.util;

import java.util.Vector;

import javax.media.CaptureDeviceInfo;
import javax.media.CaptureDeviceManager;
import javax.media.MediaLocator;
import javax.media.PackageManager;

import in.zenvitor.framework.ui.util.media.protocol.vfw.DataSource;

/**
 * STAND-IN: registers the machine's capture devices with JMF. This machine has no camera and no
 * Video for Windows, so it registers the stand-in camera of media.protocol.vfw.DataSource, in
 * memory only: nothing is committed to the JMF registry.
 */
public class VFWAuto {

	@SuppressWarnings("unchecked")
	public VFWAuto() {
		Vector<String> prefixes = PackageManager.getProtocolPrefixList();
		if (!prefixes.contains("in.zenvitor.framework.ui.util")) {
			prefixes.addElement("in.zenvitor.framework.ui.util");
			PackageManager.setProtocolPrefixList(prefixes);
		}
		CaptureDeviceManager.addDevice(new CaptureDeviceInfo(DataSource.NAME, new MediaLocator("vfw://0"), DataSource.FORMATS));
	}
}
