package in.zenvitor.framework.ui.theme;

/**
 * enum that defines the TextBox data types
 * 
 **/
public enum TextBoxDataType {
	/**
	 * Says what kind of value a box holds. The theme methods pick their styling by TextBoxType
	 * only.
	 */
	TEXT,
	NUMERIC
}
