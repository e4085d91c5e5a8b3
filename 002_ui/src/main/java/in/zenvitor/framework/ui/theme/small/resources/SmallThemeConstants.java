/*
 * Holds the icon paths that SmallTheme.getImage looks up, one for each ButtonType that has an
 * image. The paths have no leading slash, so ResourceManager resolves them under this package, and
 * each string is also the ImageRegistry key. The fields are public and not final, so reassigning
 * one changes later lookups.
 */
package in.zenvitor.framework.ui.theme.small.resources;

public class SmallThemeConstants {
	// ====================================================================
	// --- Default button images path
	public static String DEFAULT_BUTTON_NEW_IMAGE = "images/icon16x16/new.png";
	public static String DEFAULT_BUTTON_EDIT_IMAGE = "images/icon16x16/edit.png";
	public static String DEFAULT_BUTTON_DELETE_IMAGE = "images/icon16x16/delete.png";
	public static String DEFAULT_BUTTON_SAVE_IMAGE = "images/icon16x16/save.png";
	public static String DEFAULT_BUTTON_CLOSE_IMAGE = "images/icon16x16/close.png";
	public static String DEFAULT_BUTTON_CANCEL_IMAGE = "images/icon16x16/cancel.png";
	public static String DEFAULT_BUTTON_LOGIN_IMAGE = "images/icon16x16/login.png";
	public static String DEFAULT_MANAGE_PERMISSION_IMAGE = "images/icon16x16/permission.png";
	public static String DEFAULT_PRINT_IMAGE = "images/icon16x16/print.png";
	public static String DEFAULT_ATTACHMENT_IMAGE = "images/icon16x16/attachment.png";
	

}
