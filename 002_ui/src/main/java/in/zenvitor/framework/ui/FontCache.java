package in.zenvitor.framework.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * Makes one Font per display, name, height and style, and keeps it for as long as the class is
 * loaded.
 */
public class FontCache {
	private static Map<String, Font> fonts = new HashMap<String, Font>();

	public static Font getFont(String name, int height, int style) {
		Display display = Display.getCurrent();
		String key = display + "#" + name + "#" + height + "#" + style;
		Font font = fonts.get(key);
		if (font == null) {
			font = new Font(display, name, height, style);
			fonts.put(key, font);
		}
		return font;
	}
}
