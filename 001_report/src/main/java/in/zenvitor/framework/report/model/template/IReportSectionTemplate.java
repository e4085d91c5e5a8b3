/*
 * Declares what a section template exposes: its element list, an optional hidden-condition kind
 * with its argument, and a read-only section id.
 */
package in.zenvitor.framework.report.model.template;

import java.util.Vector;

public interface IReportSectionTemplate {

	Vector<IReportElementTemplate> getReportElements();

	HiddenConditionType getHiddenConditionType();

	void setHiddenConditionType(HiddenConditionType hiddenConditionType);

	String getHiddenConditionArgument();

	void setHiddenConditionArgument(String hiddenConditionArgument);

	String getSectionId();
}
