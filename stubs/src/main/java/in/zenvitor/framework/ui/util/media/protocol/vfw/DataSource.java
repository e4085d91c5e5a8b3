// STAND-IN (stubs/): replaces what this machine does not have; see the class comment and the README.
package in.zenvitor.framework.ui.util.media.protocol.vfw;

import java.awt.Dimension;
import java.io.IOException;

import javax.media.Buffer;
import javax.media.CaptureDeviceInfo;
import javax.media.Format;
import javax.media.Time;
import javax.media.control.FormatControl;
import javax.media.format.RGBFormat;
import javax.media.protocol.BufferTransferHandler;
import javax.media.protocol.CaptureDevice;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PushBufferDataSource;
import javax.media.protocol.PushBufferStream;

/**
 * STAND-IN camera for the vfw:// protocol: this machine has no camera, so frames are computed, a
 * moving colour gradient, and pushed from a daemon thread at 15 frames a second.
 */
public class DataSource extends PushBufferDataSource implements CaptureDevice {

	public static final String NAME = "vfw:Stand-in Camera:0";

	public static final Format[] FORMATS = { rgb(320, 240), rgb(640, 480) };

	private final FrameStream stream = new FrameStream();
	private volatile Thread pusher;

	private static RGBFormat rgb(int width, int height) {
		return new RGBFormat(new Dimension(width, height), width * height, Format.intArray, 15f, 32, 0xFF0000,
				0x00FF00, 0x0000FF);
	}

	@Override
	public PushBufferStream[] getStreams() {
		return new PushBufferStream[] { stream };
	}

	@Override
	public String getContentType() {
		return ContentDescriptor.RAW;
	}

	/**
	 * connect has an empty body here: no device is opened, and frames come only from read once
	 * start has run.
	 */
	@Override
	public void connect() throws IOException {
	}

	@Override
	public void disconnect() {
		stop();
	}

	@Override
	public synchronized void start() throws IOException {
		if (pusher != null) {
			return;
		}
		pusher = new Thread("stand-in camera") {
			@Override
			public void run() {
				while (pusher == this) {
					BufferTransferHandler handler = stream.handler;
					if (handler != null) {
						handler.transferData(stream);
					}
					try {
						Thread.sleep(66);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		pusher.setDaemon(true);
		pusher.start();
	}

	@Override
	public synchronized void stop() {
		pusher = null;
	}

	@Override
	public Object[] getControls() {
		return new Object[] { stream };
	}

	@Override
	public Object getControl(String type) {
		return type.equals(FormatControl.class.getName()) ? stream : null;
	}

	@Override
	public Time getDuration() {
		return DURATION_UNKNOWN;
	}

	@Override
	public CaptureDeviceInfo getCaptureDeviceInfo() {
		return new CaptureDeviceInfo(NAME, getLocator(), FORMATS);
	}

	@Override
	public FormatControl[] getFormatControls() {
		return new FormatControl[] { stream };
	}

	/**
	 * The stream and its format control in one.
	 */
	private static class FrameStream implements PushBufferStream, FormatControl {
		private RGBFormat format = (RGBFormat) FORMATS[0];
		private volatile BufferTransferHandler handler;
		private long frame;

		@Override
		public Format getFormat() {
			return format;
		}

		@Override
		public synchronized Format setFormat(Format requested) {
			for (Format supported : FORMATS) {
				if (supported.matches(requested)) {
					format = (RGBFormat) supported;
					return format;
				}
			}
			return null;
		}

		@Override
		public Format[] getSupportedFormats() {
			return FORMATS;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		/**
		 * setEnabled ignores its argument and isEnabled always answers true, so this stream cannot
		 * be switched off through its format control.
		 */
		@Override
		public void setEnabled(boolean enabled) {
		}

		@Override
		public java.awt.Component getControlComponent() {
			return null;
		}

		@Override
		public synchronized void read(Buffer buffer) {
			int width = format.getSize().width;
			int height = format.getSize().height;
			int[] pixels = new int[width * height];
			int shift = (int) (frame * 4);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = (((x + shift) * 255 / width) & 0xFF) << 16 | ((y * 255 / height) & 0xFF) << 8
							| (int) (frame & 0xFF);
				}
			}
			buffer.setData(pixels);
			buffer.setOffset(0);
			buffer.setLength(pixels.length);
			buffer.setFormat(format);
			buffer.setSequenceNumber(frame);
			buffer.setTimeStamp(frame * 1000000000L / 15);
			buffer.setFlags(Buffer.FLAG_KEY_FRAME | Buffer.FLAG_SYSTEM_TIME);
			frame++;
		}

		@Override
		public void setTransferHandler(BufferTransferHandler handler) {
			this.handler = handler;
		}

		@Override
		public ContentDescriptor getContentDescriptor() {
			return new ContentDescriptor(ContentDescriptor.RAW);
		}

		@Override
		public long getContentLength() {
			return LENGTH_UNKNOWN;
		}

		@Override
		public boolean endOfStream() {
			return false;
		}

		@Override
		public Object[] getControls() {
			return new Object[] { this };
		}

		@Override
		public Object getControl(String type) {
			return type.equals(FormatControl.class.getName()) ? this : null;
		}
	}
}
