/*
 * Contract for building columns on a given column viewer and exposing the ColumnView they come
 * from.
 */
package in.zenvitor.framework.ui;

import org.eclipse.jface.viewers.ColumnViewer;

public interface IColumnProvider <T extends ColumnViewer> {
	public void createColumns(T viewer);
	public ColumnView getColumnView();
}
