/*
 * Callbacks for when the columns change and when a data filter is applied.
 */
package in.zenvitor.framework.ui;

public interface IListViewEventHandler {
	public void columnsChanged();
	public void dataFilterApplied();
}
