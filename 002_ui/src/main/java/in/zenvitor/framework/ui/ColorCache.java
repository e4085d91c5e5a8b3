package in.zenvitor.framework.ui;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Colours of the current display, kept in ColorRegistryUtil so each RGB triple is made once.
 */
public class ColorCache {

	public static Color getColor(int red, int green, int blue) {
		return ColorRegistryUtil.get(Display.getCurrent(), red, green, blue);
	}

	public static Color getColorFromRGB(RGB rgb) {
		return getColor(rgb.red, rgb.green, rgb.blue);
	}
}
