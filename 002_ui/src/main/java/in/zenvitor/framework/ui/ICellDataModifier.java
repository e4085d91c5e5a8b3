/*
 * Reads and writes a row element's cell value, identified by the column's original index, and
 * reports whether a cell can be modified.
 */
package in.zenvitor.framework.ui;

public interface ICellDataModifier {
	public void modify(Object element, int originalColIndex, Object value);
	public Object getValue(Object element, int originalColIndex);
	public boolean canModify(Object element, int property);	
}
