/*
 * A report section: an ordered vector of elements, an id that Report's lookups compare with
 * equals, and a hidden condition given as a type plus a string argument; Jackson maps
 * "ReportSection" to ReportSection.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

import in.zenvitor.framework.report.model.template.HiddenConditionType;

import java.util.Vector;

@JsonSubTypes({@JsonSubTypes.Type(value = ReportSection.class, name = "ReportSection") })
public interface IReportSection extends IElement {

	public Vector<IReportElement> getReportElements();

	public String getSectionId();
	
	public HiddenConditionType getHiddenConditionType();
	public void setHiddenConditionType(HiddenConditionType hiddenConditionType); 

	public String getHiddenConditionArgument();
	public void setHiddenConditionArgument(String hiddenConditionArgument);

}
