/*
 * Lists the button kinds a Theme maps to icons; SmallTheme gives NO_IMAGE, DEFAULT_UP,
 * DEFAULT_DOWN and MANAGE_LIST no image.
 */
package in.zenvitor.framework.ui.theme;

/**
 * enum that lists button types
 * 
 **/
public enum ButtonType {
	NO_IMAGE, 
	DEFAULT_NEW, 
	DEFAULT_EDIT,  
	DEFAULT_DELETE, 
	DEFAULT_SAVE, 
	DEFAULT_CLOSE, 
	DEFAULT_CANCEL, 
	DEFAULT_UP, 
	DEFAULT_DOWN, 
	DEFAULT_LOGIN, 
	DEFAULT_MANAGE_PERMISSION, 
	DEFAULT_PRINT,	
	MANAGE_LIST,
	DEFAULT_ATTACHMENT,
}
