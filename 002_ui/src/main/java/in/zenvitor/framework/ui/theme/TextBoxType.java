package in.zenvitor.framework.ui.theme;

/**
 * enum that defines the TextBox text types
 * 
 * 
 **/
public enum TextBoxType {
	/**
	 * SmallTheme gives PASSWORD and REQUIRED a tinted background; every other value gets white.
	 */
	NORMAL,
	PASSWORD,
	REQUIRED,
	LICENSEKEY,
	UPPER_CASE,
	NO_CASE_CHANGE
}
