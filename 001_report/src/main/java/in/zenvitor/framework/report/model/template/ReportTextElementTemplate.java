/*
 * Describes a text element that, unlike the label template, also names a data source and a data
 * set as strings. Otherwise it has the same size, padding, font, alignment and hidden-condition
 * fields, with the same defaults.
 */
package in.zenvitor.framework.report.model.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;

public class ReportTextElementTemplate implements IReportElementTemplate {
	
	@JsonIgnore
	public String key; 
	
	public String dataSource;
	public String dataSet;
	public String text;
	public int width = -1;
	public int height = -1;
	public ContentType contentType; 
	public int hpadding = 1; //horizontal padding
	public int vpadding = 1; //vertical padding
	public SFont sfont;
	public TextAlignment alignment = TextAlignment.LEFT;
	public HiddenConditionType hiddenConditionType;
	public String hiddenConditionArgument;
	public ReportTextElementTemplate() {
		
	}
	public ReportTextElementTemplate(String text) {
		this.text = text;
	}
}
