/*
 * Describes a table element as an untyped data set, an ordered list of row templates, a border
 * flag and an optional hidden condition.
 */
package in.zenvitor.framework.report.model.template;

import java.util.List;
import java.util.Vector;

public class ReportTableElementTemplate implements IReportElementTemplate {

	public Object dataSet;
	public List<ReportTableRowTemplate> rows = new Vector<>();
	public boolean border;
	public HiddenConditionType hiddenConditionType;
	public String hiddenConditionArgument;
	
}
