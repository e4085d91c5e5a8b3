/*
 * Supplies report columns and the text for a value in an int-numbered column.
 */
package in.zenvitor.framework.report;

import java.util.Vector;

public interface IReportLabelProvider {
	
	public Vector<? extends IReportColumn> getColumns();
	public String getText(Object value, int column);

}
