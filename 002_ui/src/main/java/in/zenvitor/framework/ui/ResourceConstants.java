/*
 * Declares a public class with no fields, constructors or methods.
 */
package in.zenvitor.framework.ui;

public class ResourceConstants {
	
}
