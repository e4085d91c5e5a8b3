/*
 * Builds table columns from a ColumnView that the subclass fills in initColumnView, and tags each
 * SWT column with its Column object under the "COLUMN" key. In update it turns the on-screen
 * column index back into the Column's original index before asking the subclass for the cell text.
 * createColumns must run before update or getColumnHeader, since both read the table viewer it
 * stores.
 */
package in.zenvitor.framework.ui;

import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class AbstractStyledCellTableLabelProvider extends StyledCellLabelProvider {
	
	private TableViewer tableviewer;
	//To store all the columns
	private ColumnView columnView = new ColumnView();
	
	/**
	 * This runs inside the superclass constructor, before any subclass field initializer or
	 * constructor body, so initColumnView can rely only on its argument.
	 */
	public AbstractStyledCellTableLabelProvider() {
		initColumnView(columnView);
	}
	
	public final String getColumnHeader(int columnIndex) {
		TableColumn tc = tableviewer.getTable().getColumn(columnIndex);
		Column column = (Column) tc.getData("COLUMN");
		return column.getName();
	}	
	
	/**
	 * To create the Table Columns
	 *
	 *
	 * @param tableviewer
	 */
	public final void createColumns(TableViewer tableviewer) {
		this.tableviewer = tableviewer;

		// Removing the old columns first lets createColumns be called again after the visible
		// columns change, which rebuilds the table in the new order.
		for (TableColumn tc: tableviewer.getTable().getColumns()) tc.dispose();
		for(Column column: columnView.visibleColumns) {
			TableViewerColumn tvc = new TableViewerColumn(this.tableviewer, column.getAlignment());
			TableColumn tableColumn = tvc.getColumn();
			tableColumn.setText(column.getName());
			tableColumn.setWidth(column.getWidth());
			tableColumn.setResizable(true);
			tableColumn.setData("COLUMN", column);
		}
		Table table =  tableviewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
			
	}
	
	/**
	 * The method that is to be implemented by the implementor for
	 * adding the label text for the table cell.
	 *
	 *
	 * @param element
	 * @param originalIndex
	 * @return
	 */
	public abstract String getText(Object element, int originalIndex);	
	protected abstract void initColumnView(ColumnView columnView);
	
	public ColumnView getColumnView() {		
		return columnView;		
	}
	
	@Override
	public void update(ViewerCell cell) {
		super.update(cell);
		TableColumn tc = tableviewer.getTable().getColumn(cell.getColumnIndex());
		Column column = (Column) tc.getData("COLUMN");
		// Example: if the visible columns have original indexes 3 and 0, a cell in table column 0
		// is asked for getText(element, 3). Subclasses therefore keep one fixed index scheme
		// however columns are hidden or reordered.
		cell.setText(getText(cell.getElement(), column.getOriginalIndex()));
	}

}
