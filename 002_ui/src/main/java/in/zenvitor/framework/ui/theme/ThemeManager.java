package in.zenvitor.framework.ui.theme;

import in.zenvitor.framework.ui.theme.small.resources.SmallTheme;

import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Applies the current theme to SWT widgets. The theme is taken from the
 * first registered theme extension, or falls back to SmallTheme.
 */
public class ThemeManager {

	/**
	 * Chosen once in the static block. It is public and non-final, and every format method reads
	 * it at call time, so a replacement takes effect for later calls.
	 */
	public static Theme theme;
	private static Vector<Theme> providers = new Vector<Theme>();

	static {
		// Extensions must be loaded before the choice. The first registered provider wins; the
		// others are kept but never consulted here.
		buildProviders();
		if (providers.size() > 0)
			theme = providers.get(0);
		else
			theme = new SmallTheme(Display.getCurrent());
	}

	/**
	 * Sets the given button type image as specifies in the theme.
	 * 
	 * @param type
	 * @return void
	 */
	public static void formatButton(FormToolkit toolkit, Button button, ButtonType type) {
		// A null image, for a type the theme does not map, leaves the button's current image
		// untouched.
		Image image = theme.getImage(type);
		if (image != null) {
			button.setImage(image);
		}
		// With a toolkit the font is left to it; only standalone buttons get the theme font.
		if (toolkit == null) {
			button.setFont(theme.getButtonFont());
		}
	}
	
	public static void formatTable(FormToolkit toolkit, Table table) {
		if (toolkit == null) {
			table.setFont(theme.getTableItemFont());
		}
	}
	
	public static void formatTable(Table table) {
		table.setFont(theme.getTableItemFont());
	}
	
	public static void formatTree(Tree table) {
		formatTree(null, table);
	}
	
	public static void formatTree(FormToolkit toolkit, Tree table) {
		if (toolkit == null) {
			table.setFont(theme.getTableItemFont());
		}
	}
	
	public static void formatTabelItem(TableItem ti) {
		ti.setFont(theme.getTableItemFont());
	}
	
	public static void formatLabel(Label label) {
		label.setFont(theme.getTextFont(TextBoxType.NORMAL));
	}
	
	public static void formatLabel(Label label, boolean isBold) {
		if (!isBold) {
			label.setFont(theme.getTextFont(TextBoxType.NORMAL));	
		}
		else {
			label.setFont(theme.getTextFontBold(TextBoxType.NORMAL));
		}
	}
	
	public static void formatCLabel(CLabel label) {
		label.setFont(theme.getTextFont(TextBoxType.NORMAL));
	}
	
	public static void formatGroup(Group group) {
		group.setFont(theme.getTextFont(TextBoxType.NORMAL));
	}

	/**
	 * The background is always applied. The font is applied only when there is no toolkit.
	 */
	public static void formatText(FormToolkit toolkit, Text text, TextBoxType boxType) {
		text.setBackground(theme.getTextBoxColor(boxType));
		if (toolkit == null) {
			text.setFont(theme.getTextFont(boxType));
		}
	}	
	
	// --- Load the providers from plugin extension
	private static void buildProviders() {

		// A class that cannot load or is not a Theme is printed and only that extension is
		// skipped. Any other failure, such as having no extension registry, is swallowed.
		try {
			// --- Find all extensions of 'in.zenvitor.framework.ui.theme' extension point
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] extensions = registry.getConfigurationElementsFor("in.zenvitor.framework.ui.theme");

			// --- Loop through the extentions
			for (IConfigurationElement provider : extensions) {
				try {
					Theme theme =(Theme) provider.createExecutableExtension("class");
					providers.add(theme);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

		} catch (Throwable t) {
		}

	}

	/**
	 * The shorter overloads default to no toolkit and not required.
	 */
	public static void formatCombo(Combo combo) {
		formatCombo(null, combo);
	}
	
	public static void formatCombo(FormToolkit toolkit, Combo combo) {
		formatCombo(toolkit, combo, false);
	}
	
	public static void formatCombo(Combo combo, boolean isRequired) {
		formatCombo(null, combo, isRequired);
	}
	
	/**
	 * Required combos get the REQUIRED background. Other combos keep their own, unlike formatText,
	 * which always sets one.
	 */
	public static void formatCombo(FormToolkit toolkit, Combo combo, boolean isRequired) {
		if (toolkit == null) {
			combo.setFont(theme.getTextFont(TextBoxType.NORMAL));
		}
		if (isRequired) {
			combo.setBackground(theme.getTextBoxColor(TextBoxType.REQUIRED));
		}
	}
	
	/**
	 * Method formatListViewer
	 * @param listViewer ListViewer
	 */
	public static void formatListViewer(ListViewer listViewer) {
		listViewer.getList().setFont(theme.getTextFont(TextBoxType.NORMAL));
	}

	/**
	 * Method formatCheckBox
	 * @param checkBox Button
	 */
	public static void formatCheckBox(FormToolkit toolkit, Button checkBox) {
		if (toolkit == null) {
			checkBox.setFont(theme.getTextFont(TextBoxType.NORMAL));
		}
	}
	
	public static void formatDateTime(DateTime dateTime) {
		formatDateTime(null, dateTime);
	}
	
	public static void formatDateTime(FormToolkit toolkit, DateTime dateTime) {
		if (toolkit == null) {
			dateTime.setFont(theme.getButtonFont());
		}
	}
}
