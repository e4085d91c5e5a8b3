/*
 * Names three horizontal text alignments: left, right and center.
 */
package in.zenvitor.framework.report.model;

public enum TextAlignment {
	LEFT,RIGHT,CENTER;
}
