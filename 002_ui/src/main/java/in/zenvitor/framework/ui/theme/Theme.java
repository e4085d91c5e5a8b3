package in.zenvitor.framework.ui.theme;

import java.awt.Dimension;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Theme interface
 */
public interface Theme {
	
	/**
	 * Returns theme images dimension
	 * @return Dimension
	 */
	public Dimension getImageDimension();
	
	/**
	 * Returns the icon for the specified type.
	 * @param buttonType ButtonType
	 * @return Image
	 */
	public Image getImage(ButtonType buttonType);	
	
	/**
	 * Returns the font for a button
	 * @return Font
	 */
	public Font getButtonFont();
	
	/**
	 * Returns the font for a table item
	 * @return Font
	 */
	public Font getTableItemFont();
	
	/**
	 * Returns the background color for a text box
	 * @param boxType TextBoxType
	 * @return Color
	 */
	public Color getTextBoxColor(TextBoxType boxType);
	
	/**
	 * Font for text of the given box type. ThemeManager also asks for NORMAL for labels, groups,
	 * combos and lists. It may return null, as SmallTheme does.
	 */
	public Font getTextFont(TextBoxType boxType);
	
	/**
	 * Bold variant, used only by formatLabel when isBold is true.
	 */
	public Font getTextFontBold(TextBoxType boxType);

}
