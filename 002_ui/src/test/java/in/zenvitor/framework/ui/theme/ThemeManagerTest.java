/*
 * Checks that ThemeManager's default theme is SmallTheme and that its static format methods style
 * SWT controls: buttons get a 16-pixel icon chosen by type plus the theme's button font, text
 * boxes a background chosen by type, and tables the theme's Arial table item font. formatButton
 * and formatText are called with null as their first argument.
 */
package in.zenvitor.framework.ui.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.ui.theme.small.resources.SmallTheme;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

public class ThemeManagerTest {

	@Test
	public void smallThemeFormatsButtonsTextsAndTables() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			assertTrue(ThemeManager.theme instanceof SmallTheme);
			Button button = new Button(shell, SWT.PUSH);
			ThemeManager.formatButton(null, button, ButtonType.DEFAULT_NEW);
			Image icon = button.getImage();
			assertNotNull(icon);
			assertEquals(16, icon.getBounds().width);
			assertSame(ThemeManager.theme.getButtonFont(), button.getFont());
			ThemeManager.formatButton(null, button, ButtonType.DEFAULT_SAVE);
			// Each button type has its own icon, and an icon is reused: formatting with
			// DEFAULT_NEW again below gives back the very same Image.
			assertTrue(icon != button.getImage());
			// types without an icon keep the button's image
			Image saved = button.getImage();
			ThemeManager.formatButton(null, button, ButtonType.NO_IMAGE);
			assertSame(saved, button.getImage());
			ThemeManager.formatButton(null, button, ButtonType.DEFAULT_NEW);
			assertSame(icon, button.getImage());

			Text required = new Text(shell, SWT.BORDER);
			ThemeManager.formatText(null, required, TextBoxType.REQUIRED);
			// Required and password fields share the same pale yellow background, while normal
			// fields stay white.
			assertEquals(new RGB(255, 252, 215), required.getBackground().getRGB());
			Text password = new Text(shell, SWT.BORDER);
			ThemeManager.formatText(null, password, TextBoxType.PASSWORD);
			assertEquals(new RGB(255, 252, 215), password.getBackground().getRGB());
			Text normal = new Text(shell, SWT.BORDER);
			ThemeManager.formatText(null, normal, TextBoxType.NORMAL);
			assertEquals(new RGB(255, 255, 255), normal.getBackground().getRGB());

			Table table = new Table(shell, SWT.NONE);
			ThemeManager.formatTable(table);
			assertSame(ThemeManager.theme.getTableItemFont(), table.getFont());
			assertEquals("Arial", table.getFont().getFontData()[0].getName());
		} finally {
			shell.dispose();
		}
	}
}
