/*
 * Gives an ordered column list and the text of an element for a column index.
 */
package in.zenvitor.framework.report.model;

import java.util.Vector;

public interface PReportLabelProvider {
	public Vector<? extends PReportColumn> getColumns();
	public String getText(Object element,int col);
}
