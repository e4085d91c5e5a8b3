/*
 * Orientation held by CompositeElement; HORIZONTAL is its default.
 */
package in.zenvitor.framework.report;

public enum CompositeDirection {
	HORIZONTAL,
	VERTICAL
}
