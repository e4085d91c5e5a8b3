/*
 * Orientation returned by ILineElement.getDirection.
 */
package in.zenvitor.framework.report;

public enum LineDirection {
	
	HORIZONTAL,
	VERTICAL;

}
