/*
 * Builds a table-shaped report from a label provider and a structured content provider.
 * createReport adds a centered bold title as the report header and a page header holding the
 * column names between two horizontal lines. It adds one detail row of text elements for each
 * content element, and a page footer holding one line. It also adds vertical separators between
 * columns that run from the page header to the page footer. The rows come from the input given to
 * setInput. Page footers join the sections added normally with default ones registered separately.
 */
package in.zenvitor.framework.report.layout;

import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.IReportColumn;
import in.zenvitor.framework.report.IReportLabelProvider;
import in.zenvitor.framework.report.IReportSection;
import in.zenvitor.framework.report.LineDirection;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.ReportSection;
import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.SectionLineElement;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.model.TextAlignment;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * <code>TableReport</code> is a report laid out as a table, one row per content element
 * 
 * 
 */
public class TableReport extends Report {
	
	private static final long serialVersionUID = 1L;
	
	public String title;
	
	IReportLabelProvider labelProvider;
	IStructuredContentProvider contentProvider;
	private Object input;
	
	
	private final Vector<IReportSection> defaultPageFooterSections = new Vector<IReportSection>();
	
	/**
	 * @return the defaultPageFooterSections
	 */
	public Vector<IReportSection> getDefaultPageFooterSections() {
		return defaultPageFooterSections;
	}


	/**
	 * Creates new <code>TableReport</code>
	 * 
	 * @param labelProvider IReportLabelProvider
	 * @param contentProvider IStructuredContentProvider
	 */
	public TableReport(IReportLabelProvider labelProvider, IStructuredContentProvider contentProvider) {
		this.labelProvider = labelProvider;
		this.contentProvider = contentProvider;
	}


	/**
	 * @param section
	 */
	public void addDefaultPageFooterSection(IReportSection section) {
		// Sections already present, judged by equals, are ignored, so registering one twice adds
		// it only once.
		if(defaultPageFooterSections.contains(section) ) {
			return;
		}
		this.defaultPageFooterSections.add(section);
	}
	
	
	@Override
	public List<IReportSection> getPageFooterSections() {
		// A new list is built on each call, so changing the returned list does not change the
		// report; sections from the base report come first, then the defaults.
		List<IReportSection> footer = new Vector<IReportSection>(); 
		footer.addAll(super.getPageFooterSections());
		footer.addAll(getDefaultPageFooterSections());
		return footer;
		
	}


	public String getTitle() {
		return title;
	}


	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}


	public void createReport() {
		ReportSection rs = new ReportSection();
		// The millimeter flag is passed so the padding matches the report's units.
		TextElement teTitle  = new TextElement(this.isSizeInMillimeter());
		teTitle.setText(title);
		SFont font = new SFont("Times", 15, SFont.BOLD);
		teTitle.setSFont(font);
		teTitle.setAlignment(TextAlignment.CENTER);
		rs.getReportElements().add(teTitle);
		addReportHeaderSection(rs);
		
		ReportSection ph = new ReportSection();
		ReportSection pf = new ReportSection();
		
		CompositeElement tableHeaderComposite = new CompositeElement();

		Vector<? extends IReportColumn> columns = labelProvider.getColumns();

		// A running sum of column widths, so after column i it is that column's right edge; for
		// example, widths 100, 150 and 80 put separators at 100 and 250.
		float linePosition = 0;
		
		// One SFont instance is shared by every header cell, so changing it affects all of them.
		font = new SFont("Times", 12, SFont.BOLD);
		
		for (int i = 0; i < columns.size(); i++) {
			IReportColumn column = columns.get(i);
			TextElement te = new TextElement(this.isSizeInMillimeter());
			
			
			
			te.setText(column.getName());

			te.setWidth(column.getWidth());
			
			te.setSFont(font);
			linePosition += column.getWidth();
			te.setAlignment(column.getAlignment());

			tableHeaderComposite.getReportElements().add(te);
			// column separator running from the page header to the page footer
			if (i != columns.size() - 1) {
				// Skipped for the last column, so n columns give n - 1 separators.
				SectionLineElement line = new SectionLineElement();
				// The line refers to the sections by id, which is why ph and pf are created before
				// this loop although they are added to the report later.
				line.setStartSection(ph.getSectionId());
				line.setEndSection(pf.getSectionId());
				line.setPosition(linePosition);
				this.getSectionLines().add(line);
			} 
		}
		LineElement le = new LineElement(LineDirection.HORIZONTAL);
		le.setLength(-1);
		ph.getReportElements().add(le);
		// The page header ends up in this order: line, column names, line.
		ph.getReportElements().add(tableHeaderComposite);
		le = new LineElement(LineDirection.HORIZONTAL);
		le.setLength(-1);
		ph.getReportElements().add(le);
		addPageHeaderSection(ph);
		
		ReportSection rds = new ReportSection();
		addReportDetailSection(rds);
		
		// Uses the object set through setInput; if setInput was never called, the provider
		// receives null.
		Object[] objects = contentProvider.getElements(input);
		for (Object obj:objects) {
			CompositeElement ds = new CompositeElement();
			for (int col = 0; col < columns.size(); col++) {
				IReportColumn column = columns.get(col);
				TextElement te = new TextElement(this.isSizeInMillimeter());
				// Detail cells take their text from the label provider by column index and set no
				// font, unlike the Times 12 bold header cells.
				te.setText(labelProvider.getText(obj, col));
				te.setWidth(column.getWidth());
				te.setAlignment(column.getAlignment());	
				ds.getReportElements().add(te);
			}
			rds.getReportElements().add(ds);
		}
		
		
		le = new LineElement(LineDirection. HORIZONTAL);
		le.setLength(-1);
		pf.getReportElements().add(le);
		addPageFooterSection(pf);
	}


	/**
	 * @return the input
	 */
	public Object getInput() {
		return input;
	}


	/**
	 * @param input the input to set
	 */
	public void setInput(Object input) {
		this.input = input;
		// The content provider is told of the change with a null viewer and a null old input.
		contentProvider.inputChanged(null, null, input);
	}
	
	public IReportLabelProvider getLabelProvider() {
		return labelProvider;
	}
}
