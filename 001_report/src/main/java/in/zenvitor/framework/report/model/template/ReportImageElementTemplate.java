/*
 * Describes an image element by a data source string, a size defaulting to -1, padding defaulting
 * to 0 and left alignment.
 */
package in.zenvitor.framework.report.model.template;

import in.zenvitor.framework.report.model.TextAlignment;

public class ReportImageElementTemplate implements IReportElementTemplate {
	
	public int width = -1;
	public int height = -1;
	public String dataSource;	
	public int hpadding = 0; //horizontal padding
	public int vpadding = 0; //vertical padding
	
	public TextAlignment alignment = TextAlignment.LEFT;

}
