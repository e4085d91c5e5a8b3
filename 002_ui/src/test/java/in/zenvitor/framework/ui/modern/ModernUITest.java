/*
 * Builds ModernUI widgets in a fresh 400 by 400 shell with a GridLayout and checks their widget
 * structure and their ModernTheme colours and fonts. The first test walks a header, a card, form
 * labels, a focus-tinted text field and styled buttons; the second drives the alert banner through
 * error, success and clear. The shell is created before each test and disposed after it, so
 * widgets never carry over between tests.
 */
package in.zenvitor.framework.ui.modern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.ui.modern.ModernUI.ModernAlertBanner;
import in.zenvitor.framework.ui.modern.ModernUI.ModernButtonStyle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ModernUITest {

	Shell shell;

	@BeforeEach
	public void open() {
		shell = new Shell(Display.getDefault());
		shell.setLayout(new GridLayout());
		shell.setSize(400, 400);
	}

	@AfterEach
	public void close() {
		shell.dispose();
	}

	@Test
	public void buildsHeaderCardLabelTextAndButtonsInThemeColours() {
		// With an icon the header has two grid columns: the icon first, then a text composite
		// holding a title and a subtitle label.
		Composite header = ModernUI.createHeader(shell, "Customers", "Edit details",
				shell.getDisplay().getSystemImage(SWT.ICON_INFORMATION));
		assertEquals(2, ((GridLayout) header.getLayout()).numColumns);
		assertTrue(header.getLayoutData() instanceof GridData);
		Composite text = (Composite) header.getChildren()[1];
		assertEquals("Customers", ((Label) text.getChildren()[0]).getText());
		assertSame(ModernTheme.getHeaderTitleFont(), text.getChildren()[0].getFont());
		assertEquals(2, text.getChildren().length);
		// A null title and a blank subtitle give a one-column header whose text composite holds
		// only an empty title label, so blank subtitles are dropped and a null title becomes empty
		// text.
		Composite plain = ModernUI.createHeader(shell, null, "  ", null);
		assertEquals(1, ((GridLayout) plain.getLayout()).numColumns);
		Composite plainText = (Composite) plain.getChildren()[0];
		assertEquals(1, plainText.getChildren().length);
		assertEquals("", ((Label) plainText.getChildren()[0]).getText());

		Composite card = ModernUI.createCard(shell);
		assertEquals(ModernTheme.getSurface(), card.getBackground());
		// A required label is wrapped together with a "*" label in the required indicator colour;
		// for an optional label the wrapper holds the label alone.
		Label label = ModernUI.createFormLabel(card, "Name", true);
		assertEquals("Name", label.getText());
		Label star = (Label) label.getParent().getChildren()[1];
		assertEquals("*", star.getText());
		assertEquals(ModernTheme.RGB_REQUIRED_INDICATOR, star.getForeground().getRGB());
		assertEquals(1, ModernUI.createFormLabel(card, "Note", false).getParent().getChildren().length);

		// With true as the last argument the field reacts to focus; notifyListeners fires the
		// listeners directly, so no real focus change is needed for the background to switch to
		// primary light and back to surface.
		Text field = ModernUI.createModernText(card, SWT.SINGLE, true);
		assertTrue((field.getStyle() & SWT.BORDER) != 0);
		field.notifyListeners(SWT.FocusIn, new org.eclipse.swt.widgets.Event());
		assertEquals(ModernTheme.RGB_PRIMARY_LIGHT, field.getBackground().getRGB());
		field.notifyListeners(SWT.FocusOut, new org.eclipse.swt.widgets.Event());
		assertEquals(ModernTheme.RGB_SURFACE, field.getBackground().getRGB());

		// styleButton can be reapplied to the same button, each style replacing the foreground set
		// by the last one.
		Button save = new Button(card, SWT.PUSH);
		ModernUI.styleButton(save, ModernButtonStyle.PRIMARY);
		assertEquals(ModernTheme.RGB_PRIMARY, save.getForeground().getRGB());
		ModernUI.styleButton(save, ModernButtonStyle.DANGER);
		assertEquals(ModernTheme.RGB_DANGER, save.getForeground().getRGB());
		ModernUI.styleButton(save, ModernButtonStyle.GHOST);
		assertEquals(ModernTheme.RGB_TEXT_SECONDARY, save.getForeground().getRGB());
		assertSame(ModernTheme.getButtonFont(), save.getFont());
	}

	@Test
	public void alertBannerShowsErrorsAndSuccessAndClears() {
		ModernAlertBanner banner = ModernUI.createAlertBanner(shell);
		Label message = (Label) banner.getChildren()[0];
		// Layout runs before the first checks so the banner's initial grid state is the one laid
		// out.
		shell.layout(true, true);
		// A new banner is hidden and excluded from the grid, so it takes no space.
		assertFalse(banner.getVisible());
		assertTrue(((GridData) banner.getLayoutData()).exclude);

		banner.showError("Name is required");
		assertTrue(banner.getVisible());
		assertFalse(((GridData) banner.getLayoutData()).exclude);
		// The test does not lay out again, so a nonzero height shows showError itself unhides the
		// banner, clears exclude and relays out.
		assertTrue(banner.getBounds().height > 0);
		assertEquals("Name is required", message.getText());
		assertEquals(ModernTheme.RGB_DANGER_BG, banner.getBackground().getRGB());
		assertEquals(ModernTheme.RGB_DANGER, message.getForeground().getRGB());

		banner.showSuccess("Saved");
		assertEquals(ModernTheme.RGB_SUCCESS_BG, banner.getBackground().getRGB());
		assertEquals(ModernTheme.RGB_SUCCESS, message.getForeground().getRGB());

		banner.clear();
		assertFalse(banner.getVisible());
		assertTrue(((GridData) banner.getLayoutData()).exclude);
		assertEquals("", message.getText());

		banner.showError("Again");
		// A blank success message after an error hides the banner, as clear does.
		banner.showSuccess("   ");
		assertFalse(banner.getVisible());
	}
}
