/*
 * Holds every column a table defines plus the subset that is shown, in display order. addColumn
 * puts a column into both lists, while ColumnViewHelper rewrites the public visible list directly.
 */
package in.zenvitor.framework.ui;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ColumnView {
	private Vector<Column> allColumns = new Vector<Column>();
	public Vector<Column> visibleColumns = new Vector<Column>();
	
	public List<Column> getAllColumns() {
		return Collections.unmodifiableList(allColumns);
	}
	
	public List<Column> getVisibleColumns() {
		return Collections.unmodifiableList(visibleColumns);		
	}
	
	public void addColumn(Column column) {
		allColumns.add(column);
		visibleColumns.add(column);
	}
}
