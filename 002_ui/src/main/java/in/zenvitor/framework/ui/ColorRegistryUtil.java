/*
 * Caches SWT colors keyed by display and RGB values, so repeated requests share one Color object.
 * For display d and the values 0, 128, 255, the key is d's string form followed by "#0#128#255".
 */
package in.zenvitor.framework.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

public class ColorRegistryUtil {
	public static Map<String, Color> colors = new HashMap<String, Color>();
	public static Color get(Display display, int red, int green, int blue) {
		String key = display + "#" + red + "#" + green + "#" + blue;
		Color c = colors.get(key);
		if (c == null) {
			c = new Color(display, red, green, blue);
			colors.put(key, c);
		}
		return c;
	}
	
}
