/*
 * Builds a TableReport from a flat array and a TreeReport from a tree, both through one fixed
 * label provider, and reads back the sections that createReport fills. Each input element becomes
 * one composite in the detail section, whose cells are TextElements. The rows helper collects
 * those composites by their first cell. The column widths 100, 150 and 200 fix both the cell
 * widths and where the column lines fall.
 */
package in.zenvitor.framework.report.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.IReportColumn;
import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.IReportLabelProvider;
import in.zenvitor.framework.report.ISectionLine;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.model.TextAlignment;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.junit.jupiter.api.Test;

public class TableReportTest {

	/**
	 * Three columns, the second right-aligned. getText returns element/columnIndex, so a cell's
	 * text shows which element and column made it, as in "b/2".
	 */
	static final IReportLabelProvider LABELS = new IReportLabelProvider() {
		@Override
		public Vector<? extends IReportColumn> getColumns() {
			Vector<ReportColumn> columns = new Vector<ReportColumn>();
			columns.add(new ReportColumn("Name", 100));
			columns.add(new ReportColumn("Qty", 150, TextAlignment.RIGHT));
			columns.add(new ReportColumn("Note", 200));
			return columns;
		}

		@Override
		public String getText(Object value, int column) {
			return value + "/" + column;
		}
	};

	/**
	 * Relies on every detail element being a CompositeElement whose first child is a TextElement.
	 */
	static List<String> rows(TableReport report) {
		List<String> rows = new Vector<String>();
		for (IReportElement row : report.getReportDetailSections().get(0).getReportElements()) {
			rows.add(((TextElement) ((CompositeElement) row).getReportElements().get(0)).getText());
		}
		return rows;
	}

	@Test
	public void tableReportHasTitleHeaderRowsAndColumnLines() {
		// ArrayContentProvider takes the String array itself as the list of elements.
		TableReport report = new TableReport(LABELS, ArrayContentProvider.getInstance());
		report.setTitle("Stock");
		report.setInput(new String[] { "a", "b" });
		report.createReport();

		// The title is the first element of the report header, and the column header row is the
		// second element of the page header.
		assertEquals("Stock", ((TextElement) report.getReportHeaderSections().get(0).getReportElements().get(0)).getText());
		List<IReportElement> header = report.getPageHeaderSections().get(0).getReportElements();
		CompositeElement columns = (CompositeElement) header.get(1);
		assertEquals("Qty", ((TextElement) columns.getReportElements().get(1)).getText());
		assertEquals(TextAlignment.RIGHT, ((TextElement) columns.getReportElements().get(1)).getAlignment());
		assertEquals(List.of("a/0", "b/0"), rows(report));
		CompositeElement row = (CompositeElement) report.getReportDetailSections().get(0).getReportElements().get(1);
		assertEquals("b/2", ((TextElement) row.getReportElements().get(2)).getText());
		// Each cell takes its column's width, here 200 for the third column.
		assertEquals(200, ((TextElement) row.getReportElements().get(2)).getWidth());

		// one line between each pair of columns, at the running width, header to footer
		List<ISectionLine> lines = report.getSectionLines();
		// Lines fall at running widths: 100 after Name, then 100 + 150 = 250 after Qty. No line
		// follows the last column, so three columns give two lines.
		assertEquals(2, lines.size());
		assertEquals(100, lines.get(0).getPosition());
		assertEquals(250, lines.get(1).getPosition());
		// Both lines start at the page header section and end at the page footer section, resolved
		// through their ids.
		assertSame(report.getPageHeaderSections().get(0), report.findSection(lines.get(0).getStartSection()));
		assertSame(report.getPageFooterSections().get(0), report.findSection(lines.get(1).getEndSection()));
	}

	@Test
	public void treeReportListsChildrenAfterTheirParents() {
		// A has children a1 and a2, and B has none. Any other element answers "grandchild", so the
		// expected rows also show that the report goes no deeper than the children of top-level
		// elements.
		Map<String, String[]> tree = Map.of("A", new String[] { "a1", "a2" }, "B", new String[0]);
		TreeReport report = new TreeReport(LABELS, new ITreeContentProvider() {
			Object input;

			@Override
			public void inputChanged(org.eclipse.jface.viewers.Viewer viewer, Object oldInput, Object newInput) {
				input = newInput;
			}

			@Override
			public Object[] getElements(Object inputElement) {
				// Top-level elements are returned only for the exact object given through
				// inputChanged. Empty rows here would mean the report never passed "root" to the
				// provider before asking for elements.
				return inputElement == input ? new Object[] { "A", "B" } : new Object[0];
			}

			@Override
			public Object[] getChildren(Object parent) {
				return tree.getOrDefault(parent, new String[] { "grandchild" });
			}

			@Override
			public Object getParent(Object element) {
				return null;
			}

			@Override
			public boolean hasChildren(Object element) {
				return getChildren(element).length > 0;
			}
		});
		report.setInput("root");
		report.createReport();
		// Each parent row is followed directly by its children, and B, having none, comes straight
		// after a2.
		assertEquals(List.of("A/0", "a1/0", "a2/0", "B/0"), rows(report));
	}
}
