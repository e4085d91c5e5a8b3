/*
 * Describes one table row: its column templates, a hasTable flag with its data set, and an untyped
 * visibility source.
 */
package in.zenvitor.framework.report.model.template;

import java.util.List;
import java.util.Vector;

public class ReportTableRowTemplate {
	
	public List<ReportTableColumnTemplate> cols = new Vector<>();
	
	public boolean hasTable = false;
	
	public Object tableDataSet;
	
	public Object visibilityDataSource;

}
