package in.zenvitor.framework.ui;

/**
 * For genericframe to select its type
 */
public enum GenericFrameType {	
	/**
	 * Switches over this type must handle both constants.
	 */
	STANDARD,
	MODAL;
}
