/*
 * Supplies a fixed theme: icons read through ResourceManager on first use and cached by path in an
 * ImageRegistry, two 8-point Arial fonts, and white or pale-yellow text box backgrounds. getImage
 * turns a ButtonType into a path from SmallThemeConstants before any lookup.
 */
package in.zenvitor.framework.ui.theme.small.resources;

import in.zenvitor.framework.ui.ColorCache;
import in.zenvitor.framework.ui.theme.ButtonType;
import in.zenvitor.framework.ui.theme.TextBoxType;
import in.zenvitor.framework.ui.theme.Theme;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class SmallTheme implements Theme {

	/**
	 * Static, so each new SmallTheme replaces the cache that every instance reads.
	 */
	public static ImageRegistry imageRegistry;
	public Display display = null;

	/**
	 * Both fonts are created once per instance and handed to every caller.
	 */
	Font buttonFont = new Font(display, "Arial", 8, SWT.NORMAL);
	Font tableItemFont = new Font(display, "Arial", 8, SWT.NORMAL);	
	
	public SmallTheme(Display display) {
		this.display = display; 
		imageRegistry = new ImageRegistry(display);
	}

	public Dimension getImageDimension() {
		return null;
	}

	public Image getImage(ButtonType buttonType) {

		String imageName = "";

		// Only ten types map to a file; NO_IMAGE, DEFAULT_UP, DEFAULT_DOWN and MANAGE_LIST reach
		// default and return null before the registry is touched.
		switch (buttonType) {
		case DEFAULT_NEW:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_NEW_IMAGE;
			break;
		case DEFAULT_EDIT:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_EDIT_IMAGE;
			break;
		case DEFAULT_DELETE:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_DELETE_IMAGE;
			break;
		case DEFAULT_SAVE:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_SAVE_IMAGE;
			break;
		case DEFAULT_CLOSE:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_CLOSE_IMAGE;
			break;
		case DEFAULT_CANCEL:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_CANCEL_IMAGE;
			break;
		case DEFAULT_LOGIN:
			imageName = SmallThemeConstants.DEFAULT_BUTTON_LOGIN_IMAGE;
			break;
		case DEFAULT_MANAGE_PERMISSION:
			imageName = SmallThemeConstants.DEFAULT_MANAGE_PERMISSION_IMAGE;
			break;
		case DEFAULT_PRINT:
			imageName = SmallThemeConstants.DEFAULT_PRINT_IMAGE;
			break;
		case DEFAULT_ATTACHMENT:
			imageName = SmallThemeConstants.DEFAULT_ATTACHMENT_IMAGE;
			break;
		default:
			return null;
		}

		// Check in registry
		Image img = imageRegistry.get(imageName);

		// If not found
		if (img == null) {

			// Get image input stream
			InputStream is = ResourceManager.getResource(imageName);

			// Create image
			if (is != null) {
				// The stream is closed after decoding; an undecodable file raises SWT's unchecked
				// exception, which this catch does not handle.
				try (InputStream in = is) {
					img = new Image(display, in);
				} catch (IOException e) {
					// Only closing the stream failed; the decoded image is kept.
				}
			}

			// Put image into registry for future reference
			if (img != null) {
				// Only loaded images are cached, so a missing file is searched for again on every
				// call.
				imageRegistry.put(imageName, img);
			}
		}

		return img;
	}

	public Font getButtonFont() {
		return buttonFont;
	}

	public Font getTableItemFont() {
		return tableItemFont;
	}

	/**
	 * PASSWORD and REQUIRED share the pale yellow (255, 252, 215); every other type, such as
	 * LICENSEKEY or UPPER_CASE, gets system white.
	 */
	public Color getTextBoxColor(TextBoxType boxType) {
		switch (boxType) {
		case NORMAL:
			return display.getSystemColor(SWT.COLOR_WHITE);
		case PASSWORD:
			return ColorCache.getColor(255, 252, 215);
		case REQUIRED:
			return ColorCache.getColor(255, 252, 215);
		default:
			return display.getSystemColor(SWT.COLOR_WHITE);
		}
	}

	/**
	 * With null, widgets that ThemeManager formats keep the platform default font.
	 */
	public Font getTextFont(TextBoxType boxType) {
		return null;
	}
	
	public Font getTextFontBold(TextBoxType boxType) {
		return null;
	}
}
