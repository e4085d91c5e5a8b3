/*
 * Describes one table column: an untyped data source, a width, a content type, padding, a font, an
 * alignment, and an image flag with an image height defaulting to 8. The five-argument constructor
 * leaves padding, isImage and imageHeight at their defaults.
 */
package in.zenvitor.framework.report.model.template;

import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;

public class ReportTableColumnTemplate {
	
	public Object dataSource;
	public int width = -1;
	public ContentType contentType;
	public int hpadding = 1; //horizontal padding
	public int vpadding = 1; //vertical padding
	public SFont sfont;
	public TextAlignment alignment = TextAlignment.LEFT;
	public boolean isImage = false;
	public int imageHeight = 8;
	public ReportTableColumnTemplate() {
		
	}
	public ReportTableColumnTemplate(Object dataSource, int width, ContentType contentType,SFont sfont, TextAlignment alignment) {
		this.dataSource = dataSource;
		this.width = width;
		this.contentType = contentType;
		this.sfont = sfont;
		// A null alignment passed in replaces the LEFT default.
		this.alignment = alignment;
	}
}
