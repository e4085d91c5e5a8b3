/*
 * Describes a report column by its name, width and text alignment.
 */
package in.zenvitor.framework.report.model;

public interface PReportColumn {
	public String getName();
	public int getWidth();
	public TextAlignment getAlignment();
}
