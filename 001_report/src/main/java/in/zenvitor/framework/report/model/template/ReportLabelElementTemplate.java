/*
 * Describes a fixed-text label element: text, size defaulting to -1, content type, one-unit
 * padding, font, left alignment by default and an optional hidden condition.
 */
package in.zenvitor.framework.report.model.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;

public class ReportLabelElementTemplate implements IReportElementTemplate {
	
	@JsonIgnore
	public String key; 
	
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
	public ReportLabelElementTemplate() {
		
	}
	/**
	 * Sets only the text; every other field keeps its default.
	 */
	public ReportLabelElementTemplate(String text) {
		this.text = text;
	}
}
