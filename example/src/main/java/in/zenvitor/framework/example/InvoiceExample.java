/*
 * Assembles an invoice ReportTemplate by hand: a header with a bold title and a customer text, a
 * detail table over the "items" data set, and a page footer holding the page number. It then
 * generates the report through an anonymous data provider over the ITEMS array and renders it
 * twice, once with the PDF print strategy and once with the Excel one. The output folder is
 * created when missing and defaults to the working directory; both file paths are printed at the
 * end.
 */
package in.zenvitor.framework.example;

import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.IReportDataProvider2;
import in.zenvitor.framework.report.model.ReportBuilder;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.model.template.ReportLabelElementTemplate;
import in.zenvitor.framework.report.model.template.ReportPrintFunctionElementTemplate;
import in.zenvitor.framework.report.model.template.ReportSectionTemplate;
import in.zenvitor.framework.report.model.template.ReportTableColumnTemplate;
import in.zenvitor.framework.report.model.template.ReportTableElementTemplate;
import in.zenvitor.framework.report.model.template.ReportTableRowTemplate;
import in.zenvitor.framework.report.model.template.ReportTemplate;
import in.zenvitor.framework.report.model.template.ReportTextElementTemplate;
import in.zenvitor.framework.report.pdf.PDFPrintOptions;
import in.zenvitor.framework.report.renderer.PrintStrategyHelper;
import in.zenvitor.framework.report.renderer.PrintType;
import in.zenvitor.framework.report.renderer.xls.ExcelPrintOptions;

import java.io.File;

/**
 * Builds a small invoice from a template and a data provider and writes it as PDF and XLSX into
 * the folder given as the first argument.
 */
public class InvoiceExample {

	/**
	 * Each row holds name, quantity and unit price as strings, picked out by column index in
	 * getColumnData.
	 */
	static final String[][] ITEMS = { { "Keyboard", "2", "25.50" }, { "Monitor", "1", "189.00" },
			{ "Cable", "4", "3.20" } };

	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : ".");
		folder.mkdirs();

		ReportTemplate template = new ReportTemplate();
		ReportSectionTemplate header = new ReportSectionTemplate();
		ReportLabelElementTemplate title = new ReportLabelElementTemplate("INVOICE");
		title.sfont = new SFont(SFont.HELVETICA, 18, SFont.BOLD);
		header.reportElements.add(title);
		ReportTextElementTemplate customer = new ReportTextElementTemplate();
		// dataSource is the key the provider's getData matches, so this text prints "Bill to: "
		// followed by the report object.
		customer.dataSource = "customer";
		header.reportElements.add(customer);
		template.reportHeaderSections.add(header);

		ReportTableElementTemplate table = new ReportTableElementTemplate();
		table.dataSet = "items";
		ReportTableRowTemplate row = new ReportTableRowTemplate();
		// The first argument reaches getColumnData as dataSource and is cast to Integer there to
		// pick the field of an ITEMS row: 0 name, 1 quantity, 2 price.
		row.cols.add(new ReportTableColumnTemplate(0, 80, ContentType.STRING, null, TextAlignment.LEFT));
		row.cols.add(new ReportTableColumnTemplate(1, 30, ContentType.INT, null, TextAlignment.RIGHT));
		row.cols.add(new ReportTableColumnTemplate(2, 40, ContentType.DOUBLE, null, TextAlignment.RIGHT));
		table.rows.add(row);
		ReportSectionTemplate detail = new ReportSectionTemplate();
		detail.reportElements.add(table);
		template.reportDetailSections.add(detail);

		ReportPrintFunctionElementTemplate pageNo = new ReportPrintFunctionElementTemplate();
		pageNo.functionName = "PAGENO";
		pageNo.alignment = TextAlignment.RIGHT;
		ReportSectionTemplate footer = new ReportSectionTemplate();
		footer.reportElements.add(pageNo);
		template.pageFooterSections.add(footer);

		// The provider ignores dataSet, so any table in the template would read ITEMS; getData
		// answers only "customer" and returns null for any other source.
		Report report = new ReportBuilder(template, new IReportDataProvider2() {
			public String getData(Object obj, Object dataSource, Object dataSet) {
				return "customer".equals(dataSource) ? "Bill to: " + obj : null;
			}

			public byte[] getImageData(Object obj, Object dataSource, Object dataSet) {
				return null;
			}

			public int getTableRowCount(Object obj, Object dataSet) {
				return ITEMS.length;
			}

			public String getColumnData(Object rowObject, Object dataSource, Object dataSet, int row) {
				// dataSource must be an Integer from 0 to 2, else this throws ClassCastException
				// or ArrayIndexOutOfBoundsException.
				return ITEMS[row][(Integer) dataSource];
			}

			public Object getTableRowObject(Object obj, Object dataSet, int row) {
				return ITEMS[row];
			}

			public boolean isRowHasContent(Object rowObject, Object visibilityDataSource) {
				return true;
			}

			public byte[] getColumnImageData(Object rowObject, Object dataSource, Object dataSet, int row) {
				return null;
			}
		}).generateReport("Example Software");

		PDFPrintOptions pdf = new PDFPrintOptions();
		pdf.fileName = new File(folder, "invoice.pdf").getPath();
		// Both strategies are fetched with null as the second argument and each writes to the
		// fileName set on its own options.
		PrintStrategyHelper.getPrintStrategy(PrintType.PDF, null).render(report, pdf);
		ExcelPrintOptions xlsx = new ExcelPrintOptions();
		xlsx.fileName = new File(folder, "invoice.xlsx").getPath();
		PrintStrategyHelper.getPrintStrategy(PrintType.EXCEL, null).render(report, xlsx);
		System.out.println(pdf.fileName);
		System.out.println(xlsx.fileName);
	}
}
