/*
 * Describes one column: name, width, alignment, content type and a font that getFontSize returns
 * as an SFont.
 */
package in.zenvitor.framework.report;

import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;

public interface IReportColumn {
	public String getName();
	public float getWidth();
	public TextAlignment getAlignment();
	public ContentType getContentType();
	SFont getFontSize();

}
