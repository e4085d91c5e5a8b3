/*
 * Describes a font by face name, size, style and an optional color string, defaulting to Arial,
 * size 10, normal. The style holds BOLD (1) and ITALIC (2) as bits, so 3 means bold italic. The
 * boolean setters add or clear one bit and keep the other.
 */
package in.zenvitor.framework.report;

public class SFont {

	public static final String HELVETICA = "Helvetica";

	public static final String ARIAL = "Arial";

	public static final String COURIER = "Courier";

	public static final String TIMES = "Times";

	private String fontFace;

	private int fontSize = 10;

	private String color;

	private int style;

	public static final int NORMAL = 0;

	public static final int BOLD = 1;

	public static final int ITALIC = 2;

	public SFont(String fontFace, int fontSize, int style) {
		super();
		this.fontFace = fontFace;
		this.fontSize = fontSize;
		this.style = style;

	}

	public SFont() {
		super();
		fontFace = ARIAL;
		fontSize = 10;
		style = NORMAL;
	}

	public String getFontFace() {
		return fontFace;
	}

	public void setFontFace(String fontFace) {
		this.fontFace = fontFace;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public boolean isFontBold() {
		if ((style & BOLD) == BOLD) {
			return true;
		}
		return false;
	}

	/**
	 * Setting bold ORs in its bit and keeps any other bits. Clearing it rebuilds the style from
	 * the italic flag alone, so bits other than bold and italic that were set through setStyle are
	 * lost.
	 */
	public void setFontBold(boolean fontBold) {
		if (fontBold) {
			style |= BOLD;
		} else {
			if (isFontItalic()) {
				style = ITALIC;
			} else {
				style = NORMAL;
			}
		}
	}

	public boolean isFontItalic() {
		if ((style & ITALIC) == ITALIC) {
			return true;
		}

		return false;
	}

	/**
	 * Works like setFontBold with the roles swapped: clearing italic leaves only BOLD or NORMAL.
	 */
	public void setFontItalic(boolean fontItalic) {
		if (fontItalic) {
			style |= ITALIC;
		} else {
			if (isFontBold()) {
				style = BOLD;
			} else {
				style = NORMAL;
			}
		}
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/*
	 * 
	 * @param font
	 * 
	 * @param chars
	 * 
	 * @return int column width
	 */
	public static int getColumnWidth(SFont font, int chars) {
		// With the fixed average width of 2, seven characters give ceil(2 * 7) = 14; any
		// fractional result is rounded up.
		return (int) Math.ceil(getAvgCharWidth(font) * chars);

	}

	/**
	 * 
	 * @param font
	 * @return double
	 */
	public static double getAvgCharWidth(SFont font) {
		// TO-DO
		return 2;
	}

	public String getColor() {
		// A color that was never set reads as an empty string, not null.
		if (color == null) {
			return "";
		}
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
