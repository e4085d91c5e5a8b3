/*
 * Checks that a styled-cell table label provider builds one table column per visible column and
 * fills each cell by that column's original index, and that content providers append a summary row
 * only when asked. Provider declares three columns and hides Code, so the table shows Name and
 * Date while getText still receives indexes 0 and 2; SummaryRow elements get "Total" plus the
 * index.
 */
package in.zenvitor.framework.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

public class TableLabelProviderTest {

	static class Provider extends AbstractStyledCellTableLabelProvider {
		@Override
		protected void initColumnView(ColumnView columnView) {
			columnView.addColumn(new Column("Name", 0, 120));
			Column code = new Column("Code", 1, 80);
			columnView.addColumn(code);
			columnView.addColumn(new DateColumn("Date", 2, 90, SWT.RIGHT));
			// Hiding works by removing the column from visibleColumns after addColumn, which
			// leaves original index 1 unused by the table.
			columnView.visibleColumns.remove(code);
		}

		@Override
		public String getText(Object element, int originalIndex) {
			// originalIndex is the index given to the Column, not its table position: the Date
			// column at table position 1 asks for index 2.
			return element instanceof SummaryRow ? "Total " + originalIndex : ((String[]) element)[originalIndex];
		}
	}

	@Test
	public void columnsComeFromTheVisibleColumnsAndCellsFromTheOriginalIndex() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TableViewer viewer = new TableViewer(shell, SWT.BORDER);
			Provider provider = new Provider();
			viewer.setContentProvider(new ArrayContentProviderWithSummary());
			provider.createColumns(viewer);
			viewer.setLabelProvider(provider);
			viewer.setInput(List.of(new String[] { "Desk", "D1", "2024-01-02" }, new String[] { "Lamp", "L7", "2024-03-04" }));

			Table table = viewer.getTable();
			assertTrue(table.getHeaderVisible());
			assertEquals(2, table.getColumnCount());
			assertEquals("Date", table.getColumn(1).getText());
			assertEquals(90, table.getColumn(1).getWidth());
			assertEquals(SWT.RIGHT, table.getColumn(1).getAlignment());
			assertEquals("Date", provider.getColumnHeader(1));
			// Two data rows plus the summary row appended by ArrayContentProviderWithSummary make
			// three items; the summary cell in table column 1 reads "Total 2".
			assertEquals(3, table.getItemCount());
			assertEquals("Lamp", table.getItem(1).getText(0));
			assertEquals("2024-03-04", table.getItem(1).getText(1));
			assertEquals("Total 2", table.getItem(2).getText(1));

			// a second call rebuilds the columns from the current visible set
			provider.getColumnView().visibleColumns.remove(0);
			// remove(0) drops Name by list position, so only Date is left after the rebuild.
			provider.createColumns(viewer);
			assertEquals(1, table.getColumnCount());
			assertEquals("Date", table.getColumn(0).getText());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void summaryRowOnlyWhenEnabled() {
		AbstractContentProvider provider = new AbstractContentProvider() {
			@Override
			public List<? extends Object> getElementList(Object inputElement) {
				return List.of("a", "b");
			}
		};
		// getElements turns getElementList into an array and, once setHasSummaryRow(true) is
		// called, appends one SummaryRow at the end.
		assertEquals(2, provider.getElements(null).length);
		provider.setHasSummaryRow(true);
		Object[] elements = provider.getElements(null);
		assertEquals(3, elements.length);
		assertTrue(elements[2] instanceof SummaryRow);
	}
}
