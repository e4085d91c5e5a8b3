/*
 * Builds sample report models and renders one of them. getSampleReport, getSampleReport2 and
 * mySample assemble Report objects by hand. Each creates five ReportSection objects (report
 * header, page header, detail, page footer, report footer) and fills them with TextElement,
 * LineElement and nested CompositeElement children. getTableReport builds a TableReport from a
 * label provider and a content provider instead. main creates the static Display first, because
 * the two getSampleReport variants pass it to FontRegistry and Font. It then follows one output
 * path chosen by a hard-coded mode: a printer dialog, a PDF, an Excel file, or a ReportTemplate
 * whose dataSource keys an IReportDataProvider2 resolves through ReportBuilder before the result
 * is written as a PDF.
 */
package in.zenvitor.framework.report;

import in.zenvitor.framework.report.layout.ReportColumn;
import in.zenvitor.framework.report.layout.TableReport;
import in.zenvitor.framework.report.model.IReportDataProvider;
import in.zenvitor.framework.report.model.IReportDataProvider2;
import in.zenvitor.framework.report.model.ReportBuilder;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.model.template.CompositeElementTemplate;
import in.zenvitor.framework.report.model.template.ReportSectionTemplate;
import in.zenvitor.framework.report.model.template.ReportTableColumnTemplate;
import in.zenvitor.framework.report.model.template.ReportTableElementTemplate;
import in.zenvitor.framework.report.model.template.ReportTableRowTemplate;
import in.zenvitor.framework.report.model.template.ReportTemplate;
import in.zenvitor.framework.report.model.template.ReportTextElementTemplate;
import in.zenvitor.framework.report.pdf.PDFPrintOptions;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;
import in.zenvitor.framework.report.renderer.PrintStrategyHelper;
import in.zenvitor.framework.report.renderer.PrintType;
import in.zenvitor.framework.report.renderer.xls.ExcelPrintOptions;
import in.zenvitor.framework.report.swt.printer.PrintEngine;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Holds only static members; main is the entry point that decides which sample is built and how it
 * is output.
 */
public class ReportTest {
	/**
	 * Shared SWT display, assigned at the start of main. getSampleReport and getSampleReport2 hand
	 * it to FontRegistry and Font, so calling them before main sets it would pass null to those
	 * constructors.
	 */
	private static Display display;

	/**
	 * Hand-built report: one ReportSection of each kind is registered through the five
	 * add...Section calls. Each section's getReportElements list is then appended to, so children
	 * keep the order in which they are created below.
	 */
	private static Report getSampleReport() {
		Report report = new Report();
		ReportSection reportHeader = new ReportSection();
		ReportSection reportFooter = new ReportSection();
		ReportSection pageHeader = new ReportSection();
		ReportSection pageFooter = new ReportSection();
		ReportSection reportDetail = new ReportSection();

		report.addReportHeaderSection(reportHeader);
		report.addPageHeaderSection(pageHeader);
		report.addReportDetailSection(reportDetail);
		report.addPageFooterSection(pageFooter);
		report.addReportFooterSection(reportFooter);

		TextElement textElement = new TextElement();
		textElement.setText("Report Header 1111111111111m");

		// A registry bound to the shared display is created on every call. The data of a bold
		// 16-point Arial font is stored under the key "Arial", and registry.get returns a Font for
		// that key. Only the first report header element receives it; the other text elements
		// never call setFont.
		FontRegistry registry = new FontRegistry(ReportTest.display);
		Font font = new Font(ReportTest.display, "Arial", 16, SWT.BOLD);
		registry.put("Arial", font.getFontData());
		
		Font arial = registry.get("Arial");
		FontData fontData = arial.getFontData()[0];
		fontData.setStyle(SWT.BOLD);
		
		textElement.setFont(arial);
		
		reportHeader.getReportElements().add(textElement);

		// The textElement variable is reused, but each element is a fresh object before it is
		// added, so no element sits in two sections or twice in one list.
		textElement = new TextElement();
		textElement.setText("Report Header 222222222222222");
		reportHeader.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Report Header 333333333333333333");
		reportHeader.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Report Footer 1111111111111");
		reportFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Report Footer 222222222222222");
		reportFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Report Footer 333333333333333333");
		reportFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Page Header 1111111111111");
		pageHeader.getReportElements().add(textElement);
		
		textElement = new TextElement();
		textElement.setText("Page Header 222222222222222");
		pageHeader.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Page Header 333333333333333333");
		pageHeader.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Page Footer 1111111111111");
		pageFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Page Footer 222222222222222");
		pageFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Page Footer 333333333333333333");
		pageFooter.getReportElements().add(textElement);

		// The bound of 1 runs the body once with i = 0. Because 0 % 10 == 0, the composite block
		// is added too, so the detail section gets one text line followed by one composite. With a
		// bound of 25, composites would follow the lines for i = 0, 10 and 20.
		for (int i = 0; i < 1; i++) {
			textElement = new TextElement();
			textElement.setText("Detail Section " + i);
			reportDetail.getReportElements().add(textElement);
			if (i % 10 == 0) {
				// The default-constructed composite holds, in order: a text, a vertical line of
				// length 400, a nested vertical composite, and a dotted vertical line of length
				// 400. The nested composite is given the same width of 1700 as the outer one.
				CompositeElement element = new CompositeElement();
				textElement = new TextElement();
				textElement.setText("COMP SEC 1");
				element.setWidth(1700);
				element.getReportElements().add(textElement);

				LineElement lineElement = new LineElement(LineDirection.VERTICAL);
				lineElement.setLength(400);
				element.getReportElements().add(lineElement);

				// The vertical composite stacks a long left-aligned text, a horizontal line of
				// length 600, and two short texts aligned CENTER and RIGHT, so all three
				// TextAlignment values used in this document appear in one block.
				CompositeElement velement = new CompositeElement(CompositeDirection.VERTICAL);
				velement.setWidth(1700);
				textElement = new TextElement();
				textElement.setText("V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 V ELEMNT 1 ");
				textElement.setAlignment(TextAlignment.LEFT);
				velement.getReportElements().add(textElement);

				lineElement = new LineElement(LineDirection.HORIZONTAL);
				lineElement.setLength(600);
				velement.getReportElements().add(lineElement);

				textElement = new TextElement();
				textElement.setText("V ELEMNT 2");
				textElement.setAlignment(TextAlignment.CENTER);
				velement.getReportElements().add(textElement);

				textElement = new TextElement();
				textElement.setText("V ELEMNT 3");
				textElement.setAlignment(TextAlignment.RIGHT);
				velement.getReportElements().add(textElement);

				element.getReportElements().add(velement);

				lineElement = new LineElement(LineDirection.VERTICAL);
				lineElement.setLength(400);
				// SWT.LINE_DOT makes this closing vertical line dotted, while the first vertical
				// line in the composite keeps its default style.
				lineElement.setStyle(SWT.LINE_DOT);
				element.getReportElements().add(lineElement);
				
				reportDetail.getReportElements().add(element);
			}
		}
		return report;
	}

	/**
	 * Smaller variant of getSampleReport with the same five sections and font setup. It adds one
	 * report header text, one report footer text and one detail text; the page header and page
	 * footer sections are registered but get no elements.
	 */
	private static Report getSampleReport2() {
		Report report = new Report();

		ReportSection reportHeader = new ReportSection();
		ReportSection reportFooter = new ReportSection();
		ReportSection pageHeader = new ReportSection();
		ReportSection pageFooter = new ReportSection();
		ReportSection reportDetail = new ReportSection();

		report.addReportHeaderSection(reportHeader);
		report.addPageHeaderSection(pageHeader);
		report.addReportDetailSection(reportDetail);
		report.addPageFooterSection(pageFooter);
		report.addReportFooterSection(reportFooter);

		TextElement textElement = new TextElement();
		textElement.setText("Report Header 1111111111111m");

		FontRegistry registry = new FontRegistry(ReportTest.display);
		Font font = new Font(ReportTest.display, "Arial", 16, SWT.BOLD);
		registry.put("Arial", font.getFontData());
		
		Font arial = registry.get("Arial");
		FontData fontData = arial.getFontData()[0];
		fontData.setStyle(SWT.BOLD);
		
		textElement.setFont(arial);
		
		reportHeader.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Report Footer 1111111111111");
		reportFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		// Runs once with i = 0, adding the single detail line "Detail Section 0".
		for (int i = 0; i < 1; i++) {
			textElement = new TextElement();
			textElement.setText("Detail Section " + i);
			reportDetail.getReportElements().add(textElement);
		}
		return report;
	}

	/**
	 * Builds a table-style report from two providers: the label provider supplies the column list
	 * and each cell's text, and the content provider supplies the row objects. The title is
	 * assigned before createReport is called on the configured TableReport.
	 */
	public static Report getTableReport() {
		TableReport report = new TableReport(new IReportLabelProvider() {

			@Override
			public String getText(Object obj, int colIndex) {
				return "AAA" + colIndex;
			}

			@Override
			public Vector<? extends IReportColumn> getColumns() {
				Vector<IReportColumn> list = new Vector<IReportColumn>();
				list.add(new ReportColumn("Particulars", 2000, TextAlignment.CENTER));
				list.add(new ReportColumn("Quantity", 800, TextAlignment.CENTER));
				list.add(new ReportColumn("Unit", 500, TextAlignment.CENTER));
				list.add(new ReportColumn("Amount", 1500, TextAlignment.CENTER));
				return list;
			}

		}, new IStructuredContentProvider() {

			// Both lifecycle callbacks are empty because the rows returned below never depend on
			// the viewer or its input.
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			@Override
			public void dispose() {

			}

			@Override
			public Object[] getElements(Object inputElement) {

				List testlist = new Vector();
				for (int i = 0; i < 10; i++) {
					testlist.add(i);
				}

				return testlist.toArray();
			}

		});

		report.title = "TITLE";

		// createReport runs last, after both providers and the title are in place on the
		// TableReport.
		report.createReport();
		return report;
	}

	/**
	 * Hand-built invoice layout. Each section gets an outer composite: HORIZONTAL for the report
	 * header, the detail and the report footer, and VERTICAL for the page footer. The horizontal
	 * ones hold VERTICAL child composites, and the text elements are added to those children
	 * rather than to the sections.
	 */
	public static Report mySample() {
		Report report = new Report();

		ReportSection reportHeader = new ReportSection();
		ReportSection reportFooter = new ReportSection();
		ReportSection pageHeader = new ReportSection();
		ReportSection pageFooter = new ReportSection();
		ReportSection reportDetail = new ReportSection();

		// Margins are set through the Report's public fields; the bottom margin of 100 is twice
		// the other three margins of 50.
		report.topMargin = 50;
		report.bottomMargin = 100;
		report.leftMargin = 50;
		report.rightMargin = 50;

		report.addReportHeaderSection(reportHeader);
		report.addPageHeaderSection(pageHeader);
		report.addReportDetailSection(reportDetail);
		report.addPageFooterSection(pageFooter);
		report.addReportFooterSection(reportFooter);

		CompositeElement compositeReportHeader = new CompositeElement(CompositeDirection.HORIZONTAL);
		reportHeader.getReportElements().add(compositeReportHeader);

		CompositeElement compositeReportLeft = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportHeader.getReportElements().add(compositeReportLeft);

		CompositeElement compositeReportRight = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportHeader.getReportElements().add(compositeReportRight);

		// The page header composite gets only one child column, compositePageLeft, unlike the
		// report header, which gets two.
		CompositeElement compositePageHeader = new CompositeElement(CompositeDirection.HORIZONTAL);
		pageHeader.getReportElements().add(compositePageHeader);

		CompositeElement compositePageLeft = new CompositeElement(CompositeDirection.VERTICAL);
		compositePageHeader.getReportElements().add(compositePageLeft);

		CompositeElement compositeReportDetail1 = new CompositeElement(CompositeDirection.HORIZONTAL);
		reportDetail.getReportElements().add(compositeReportDetail1);

		CompositeElement cmpReportDetailLeft = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportDetail1.getReportElements().add(cmpReportDetailLeft);

		CompositeElement cmpReportDetailCenter = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportDetail1.getReportElements().add(cmpReportDetailCenter);

		CompositeElement cmpReportDetailRight = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportDetail1.getReportElements().add(cmpReportDetailRight);

		CompositeElement compositeReportFooter = new CompositeElement(CompositeDirection.HORIZONTAL);
		reportFooter.getReportElements().add(compositeReportFooter);

		CompositeElement compositeReportFooterLeft = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportFooter.getReportElements().add(compositeReportFooterLeft);

		CompositeElement compositeReportFooterRight = new CompositeElement(CompositeDirection.VERTICAL);
		compositeReportFooter.getReportElements().add(compositeReportFooterRight);

		CompositeElement compositePageFooter = new CompositeElement(CompositeDirection.VERTICAL);
		pageFooter.getReportElements().add(compositePageFooter);

		// The SFont constructor takes a family, size and style with no Display, unlike the Font
		// built in getSampleReport. The same font object is passed only to the INVOICE line.
		SFont font = new SFont("Arial", 20, SWT.BOLD); // Report right
		TextElement textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setSFont(font);
		textElement.setText("INVOICE");
		compositeReportRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("DATE 04/04/2023");
		compositeReportRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("INVOICE# [123456]");
		compositeReportRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("CUSTOMER ID [123]");
		compositeReportRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("DUE DATE [23/10/2023]");
		compositeReportRight.getReportElements().add(textElement);

		// Report left
		font = new SFont("Helvetica", 17, SWT.BOLD);
		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.LEFT);
		textElement.setSFont(font);
		textElement.setText("ACME TRADERS");
		compositeReportLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Elm Road Springfield");
		compositeReportLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Phone:1234567890");
		compositeReportLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Fax:[000-000-0000]");
		compositeReportLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		// setVPadding(20) is used only on the last line of this block; the bill-to block and the
		// Total line use the same trailing-padding pattern.
		textElement.setVPadding(20);
		textElement.setText("Website:www.acme.example");
		compositeReportLeft.getReportElements().add(textElement);

		// Page Left
		font = new SFont("Arial", 11, SWT.BOLD);
		textElement = new TextElement();
		textElement.setSFont(font);
		textElement.setText("BILL TO");
		compositePageLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Example Software");
		compositePageLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Oak Square");
		compositePageLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("Springfield");
		compositePageLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setVPadding(20);
		textElement.setText("1234567890");
		compositePageLeft.getReportElements().add(textElement);

		// page header
		CompositeElement tableHeaderComposite = new CompositeElement();
		// The direction is assigned through the public field here rather than through the
		// constructor argument used in getSampleReport. The line is added directly to pageHeader,
		// so it follows compositePageHeader as a sibling, not as its child.
		LineElement line = new LineElement();
		line.setLength(700);
		line.direction = LineDirection.HORIZONTAL;

		pageHeader.getReportElements().add(line);

		// Report Detail Left
		font = new SFont("Arial", 11, SWT.BOLD);
		// The three detail header cells go into the three detail columns with the same bold
		// 11-point font and height 400. Widths are 500 for DESCRIPTION and 100 for TAXED, while
		// AMOUNT sets no width.
		textElement = new TextElement();
		textElement.setSFont(font);
		textElement.setText("DESCRIPTION");// table like Quantity Price Amount
											// etc
		textElement.setWidth(500);
		textElement.setHeight(400);
		cmpReportDetailLeft.getReportElements().add(textElement);

		// Report Detail Center
		textElement = new TextElement();
		textElement.setSFont(font);
		textElement.setText("TAXED");// table like Quantity Price Amount etc
		textElement.setWidth(100);
		textElement.setHeight(400);
		cmpReportDetailCenter.getReportElements().add(textElement);

		// Report Detail Right
		textElement = new TextElement();
		textElement.setSFont(font);
		textElement.setText("AMOUNT");// table like Quantity Price Amount etc
		textElement.setHeight(400);
		cmpReportDetailRight.getReportElements().add(textElement);

		reportDetail.getReportElements().add(tableHeaderComposite);

		// Report Footer Left
		font = new SFont("Arial", 11, SWT.BOLD);
		textElement = new TextElement();
		textElement.setSFont(font);
		textElement.setText("OTHER COMMENTS");
		compositeReportFooterLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("1. Total payment due in 30 days");
		compositeReportFooterLeft.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setText("2. Please include invoice number on your check");
		compositeReportFooterLeft.getReportElements().add(textElement);

		// Report Footer Right
		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Sub Total");
		textElement.setWidth(320);
		compositeReportFooterRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Taxable");
		textElement.setWidth(320);
		compositeReportFooterRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Tax Rate");
		textElement.setWidth(320);
		compositeReportFooterRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Tax Due");
		textElement.setWidth(320);
		compositeReportFooterRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Other");
		textElement.setWidth(320);
		compositeReportFooterRight.getReportElements().add(textElement);

		// Only the Total label switches to bold Times and gets padding 20, which sets it apart
		// from the five labels above it.
		font = new SFont("Times", 11, SWT.BOLD);
		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Total");
		textElement.setSFont(font);
		textElement.setWidth(320);
		textElement.setVPadding(20);
		compositeReportFooterRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Make all checks payable to");
		textElement.setWidth(350);
		compositeReportFooterRight.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.RIGHT);
		textElement.setText("Acme Traders");
		textElement.setWidth(350);
		// The last footer-right line carries the largest padding, 50, in this report.
		textElement.setVPadding(50);
		compositeReportFooterRight.getReportElements().add(textElement);

		// Report Page Footer
		textElement = new TextElement();
		// All three page footer lines are centered; only the last one gets a font, italic Times
		// 15.
		textElement.setAlignment(TextAlignment.CENTER);
		textElement.setText("If you have any question about this invoice, please contact");
		compositePageFooter.getReportElements().add(textElement);

		textElement = new TextElement();
		textElement.setAlignment(TextAlignment.CENTER);
		textElement.setText("Jordan Doe, 1234567890, Jordan.Doe@mail.example ");
		compositePageFooter.getReportElements().add(textElement);

		font = new SFont("Times", 15, SWT.ITALIC);

		textElement = new TextElement();
		textElement.setSFont(font);
		textElement.setAlignment(TextAlignment.CENTER);
		textElement.setText("Thank You For Your Business!");
		compositePageFooter.getReportElements().add(textElement);

		return report;
	}

	/**
	 * Entry point. The Display is created before any report is built, then the hand-built invoice
	 * is made and one output path is taken according to mode.
	 */
	public static void main(String[] args) throws NoSuchAlgorithmException {
		// Chooses the branch below: 1 prints through a printer dialog, 2 writes a PDF, 3 writes an
		// Excel file, and 4 builds a report from a template and a data provider and writes it as a
		// PDF. Any other value ends main after building the report.
		int mode = 4;
		display = new Display();
		// Used by modes 1 to 3; mode 4 renders report2, which it generates from its own template.
		Report report = mySample();

		if (mode == 1) {
			// Opens the native print dialog on a new shell. A null PrinterData means the dialog
			// was cancelled, and main returns without printing.
			Shell shell = new Shell(display);
			PrintDialog dialog = new PrintDialog(shell, SWT.NULL);
			PrinterData data = dialog.open();
			if (data == null)
				return;
			if (data.printToFile) {
				data.fileName = "print.out"; // you probably want to ask the
												// user for a filename
			}
			// A Printer built from the chosen settings is handed to PrintEngine, whose render
			// receives null options. Any exception is shown in an error dialog with no parent
			// shell, and its stack trace is printed.
			Printer printer = new Printer(data);
			PrintEngine printEngine = new PrintEngine(printer);
			try {
				printEngine.render(report, null);
			} catch (Exception e) {
				MessageDialog.openError(null, "Info", e.getMessage());
				e.printStackTrace();
			}
		} else if (mode == 2) { // pdf
			// The PDF strategy is obtained from PrintStrategyHelper with a null second argument.
			// It is given a PDFPrintOptions whose fileName names the output file; failures are
			// only printed.
			IRenderingStrategy print = PrintStrategyHelper.getPrintStrategy(PrintType.PDF, null);
			PDFPrintOptions options = new PDFPrintOptions();
			options.fileName = "C:/workdir/doc.pdf";
			try {
				print.render(report, options);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mode == 3) {
			// Same flow as the PDF branch, using the Excel strategy and ExcelPrintOptions with an
			// .xlsx file name.
			IRenderingStrategy print = PrintStrategyHelper.getPrintStrategy(PrintType.EXCEL, null);
			ExcelPrintOptions options = new ExcelPrintOptions();
			options.fileName = "d:/doc.xlsx";
			try {
				print.render(report, options);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mode == 4) {
			// Template path: a ReportTemplate describes the layout, and each text template carries
			// a dataSource key instead of literal text. The provider resolves these keys when
			// ReportBuilder generates the report. All four margins are 20.
			ReportTemplate reportTemplate = new ReportTemplate();
			reportTemplate.topMargin = 20;
			reportTemplate.bottomMargin = 20;
			reportTemplate.leftMargin = 20;
			reportTemplate.rightMargin = 20;

			ReportSectionTemplate reportSection = new ReportSectionTemplate();
			reportSection = new ReportSectionTemplate();
			// The header template mirrors mySample: a horizontal composite holding left and right
			// vertical composites, which are filled further down with text templates.
			reportTemplate.reportHeaderSections.add(reportSection);

			CompositeElementTemplate compositeReportHeader = new CompositeElementTemplate(CompositeDirection.HORIZONTAL);
			reportSection.reportElements.add(compositeReportHeader);

			CompositeElementTemplate compositeReportLeft = new CompositeElementTemplate(CompositeDirection.VERTICAL);
			compositeReportHeader.reportElements.add(compositeReportLeft);
			CompositeElementTemplate compositeReportRight = new CompositeElementTemplate(CompositeDirection.VERTICAL);
			compositeReportHeader.reportElements.add(compositeReportRight);

			// The page header uses a single vertical composite, so its six bill-to lines stack in
			// one column.
			reportSection = new ReportSectionTemplate();
			reportTemplate.pageHeaderSections.add(reportSection);

			CompositeElementTemplate compositePageHeader = new CompositeElementTemplate(CompositeDirection.VERTICAL);
			reportSection.reportElements.add(compositePageHeader);

			reportSection = new ReportSectionTemplate();
			reportTemplate.reportFooterSections.add(reportSection);

			CompositeElementTemplate compositeReportFooter = new CompositeElementTemplate(CompositeDirection.HORIZONTAL);

			reportSection.reportElements.add(compositeReportFooter);

			CompositeElementTemplate compositeReportFooterLeft = new CompositeElementTemplate(CompositeDirection.VERTICAL);
			compositeReportFooter.reportElements.add(compositeReportFooterLeft);

			CompositeElementTemplate compositeReportFooterRight = new CompositeElementTemplate(CompositeDirection.VERTICAL);
			compositeReportFooter.reportElements.add(compositeReportFooterRight);

			reportSection = new ReportSectionTemplate();

			reportSection = new ReportSectionTemplate();
			// Only the section created on this line is added to pageFooterSections; it holds one
			// vertical composite for three centered lines.
			reportTemplate.pageFooterSections.add(reportSection);

			CompositeElementTemplate compositePageFooter = new CompositeElementTemplate(CompositeDirection.VERTICAL);
			reportSection.reportElements.add(compositePageFooter);

			SFont font = new SFont("Helvetica", 18, SWT.BOLD);
			ReportTextElementTemplate reportTextElement = new ReportTextElementTemplate();
			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.sfont = font;
			// "Company Name" is a lookup key, not printed text. getData below maps it to the
			// displayed value, and any key without a matching branch there yields null.
			reportTextElement.dataSource = "Company Name";
			compositeReportLeft.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "City";
			compositeReportLeft.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Phone";
			compositeReportLeft.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Fax";
			compositeReportLeft.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Website";
			compositeReportLeft.reportElements.add(reportTextElement);

			// Report right
			font = new SFont("Arial", 20, SWT.BOLD);
			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.RIGHT;
			reportTextElement.sfont = font;
			reportTextElement.dataSource = "Invoice";
			compositeReportRight.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.RIGHT;
			reportTextElement.dataSource = "Date";
			compositeReportRight.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.RIGHT;
			reportTextElement.dataSource = "Invoice#";
			compositeReportRight.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.RIGHT;
			reportTextElement.dataSource = "Customer Id";
			compositeReportRight.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.RIGHT;
			reportTextElement.dataSource = "Due Date";
			// Padding of 10 on the last right-column entry, matching the trailing padding used in
			// the hand-built version.
			reportTextElement.vpadding = 10;
			compositeReportRight.reportElements.add(reportTextElement);

			// Page Header
			font = new SFont("Arial", 15, SWT.BOLD);
			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Bill To";
			reportTextElement.sfont = font;
			compositePageHeader.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Name1";
			compositePageHeader.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Company Name1";
			compositePageHeader.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Address";
			compositePageHeader.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "City1";
			compositePageHeader.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Phone1";
			compositePageHeader.reportElements.add(reportTextElement);
			
			// dataSet "Table" is the name that getTableRowCount and getColumnData test for. The
			// single row template holds three columns whose dataSource strings "Item", "Taxed" and
			// "Amount" match the cellID branches in getColumnData. Widths are 60, 50 and 40, a
			// total of 150, and only Amount sets right alignment.
			ReportTableElementTemplate itemsTable = new ReportTableElementTemplate();
			itemsTable.dataSet = "Table";
			ReportTableRowTemplate itemsRow = new ReportTableRowTemplate();
			itemsTable.rows.add(itemsRow);
			ReportTableColumnTemplate colDescription = new ReportTableColumnTemplate();
			colDescription.dataSource = "Item";
			colDescription.width = 60;
			itemsRow.cols.add(colDescription);
			ReportTableColumnTemplate colTaxed = new ReportTableColumnTemplate();
			colTaxed.dataSource = "Taxed";
			colTaxed.width = 50;
			itemsRow.cols.add(colTaxed);
			ReportTableColumnTemplate colAmount = new ReportTableColumnTemplate();
			colAmount.dataSource = "Amount";
			colAmount.width = 40;
			colAmount.alignment = TextAlignment.RIGHT;
			itemsRow.cols.add(colAmount);
			// The table is the only element of the detail section. The section is added to the
			// template before the table is added to it, which works because the list holds the
			// same section object that is changed afterwards.
			ReportSectionTemplate detailSection = new ReportSectionTemplate();
			reportTemplate.reportDetailSections.add(detailSection);
			detailSection.reportElements.add(itemsTable);

			// Footer Left
			font = new SFont("Arial", 15, SWT.BOLD);
			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.sfont = font;
			reportTextElement.dataSource = "Other Comment";
			compositeReportFooterLeft.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Comment1";
			compositeReportFooterLeft.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.LEFT;
			reportTextElement.dataSource = "Comment2";
			compositeReportFooterLeft.reportElements.add(reportTextElement);


			// Page Footer

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.CENTER;
			reportTextElement.dataSource = "Line1";
			compositePageFooter.reportElements.add(reportTextElement);

			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.CENTER;
			reportTextElement.dataSource = "Line2";
			compositePageFooter.reportElements.add(reportTextElement);


			// Italic Arial 15 applies only to Line3, the closing page footer line.
			font = new SFont("Arial", 15, SWT.ITALIC);
			reportTextElement = new ReportTextElementTemplate();
			reportTextElement.alignment = TextAlignment.CENTER;
			reportTextElement.sfont = font;
			reportTextElement.dataSource = "Line3";
			compositePageFooter.reportElements.add(reportTextElement);

			
			// An anonymous provider with no fields: every answer depends only on the arguments of
			// that call, so repeated calls give the same results.
			IReportDataProvider provider = new IReportDataProvider2() {
				@Override
				public String getData(Object row, Object dataSource, Object dataSet) {
					if (dataSource.equals("Company Name")) {
						return "Acme Traders";
					} else if (dataSource.equals("City")) {
						return "Elm Road Springfield";
					} else if (dataSource.equals("Phone")) {
						return "Phone: 1234567890";
					} else if (dataSource.equals("Fax")) {
						return "Fax: 000-000-0000";
					}else if (dataSource.equals("Website")) {
						return "Website: www.acme.example";
					} else if (dataSource.equals("Invoice")) {
						return "INVOICE";
					} else if (dataSource.equals("Date")) {
						return "DATE: 12/01/2023";
					}else if (dataSource.equals("Invoice#")) {
						return "INVOICE# [123456]";
					} else if (dataSource.equals("Customer Id")) {
						return "CUSTOMER ID [123]";
					} else if (dataSource.equals("Due Date")) {
						return "DUE DATE 12/12/2023";
					}else if (dataSource.equals("Bill To")) {
						return "BILL TO";
					} else if (dataSource.equals("Name1")) {
						return "Alex Sample";
					} else if (dataSource.equals("Company Name1")) { 
						return "Example Software pvt ltd";
					} else if (dataSource.equals("Address")) {
						return "Oak Square";
					} else if (dataSource.equals("City1")) {
						return "Shelbyville";
					} else if (dataSource.equals("Phone1")) {
						return "1234554321";
					}else if (dataSource.equals("Other Comment")) {
						return "OTHER COMMENTS";
					} else if (dataSource.equals("Comment1")) {
						return "1. Total payement due in 30 Days";
					} else if (dataSource.equals("Comment2")) {
						return "2. Please include the invoice number on your check";
					} else if (dataSource.equals("Line1")) { 
						return "If you have any questions about this invoice, please contact";
					} else if (dataSource.equals("Line2")) {
						return "Jordan Doe , 1234554321 , jordan.doe@mail.example";
					} else if (dataSource.equals("Line3")) {
						return "Thank You For Your Business!";
					}
					return null;
				}
				@Override
				public byte[] getImageData(Object row, Object dataSource, Object dataSet) { 
					return null;
				}
				@Override
				public int getTableRowCount(Object datarow, Object table) {
					return "Table".equals(table) ? 1 : 0;
				}
				@Override
				public String getColumnData(Object rowData, Object cellID, Object dataSource, int rowIndex) {
					if(dataSource.equals("Table")) {
						if (cellID.equals("Item")) {
							return "Description";
						} else if (cellID.equals("Taxed")) {
							return "Taxed";
						} else if (cellID.equals("Amount")) {
							return "Amount";
						}
					}
					return null;
				}
				@Override
				public Object getTableRowObject(Object row, Object dataSet, int rowIndex) {
					return null;
				}
				@Override
				public boolean isRowHasContent(Object row, Object dataset) {
					return true;
				}
				@Override
				public byte[] getColumnImageData(Object rowData, Object cellID, Object dataSource, int rowIndex) {
					return null;
				}				
			};

			// ReportBuilder combines the template with the provider, and generateReport returns a
			// concrete Report. That report is sent to the PDF strategy exactly as in mode 2, with
			// failures only printed.
			ReportBuilder builder  = new ReportBuilder(reportTemplate, provider);
			Report report2 = builder.generateReport("");

			IRenderingStrategy print = PrintStrategyHelper.getPrintStrategy(PrintType.PDF, null);
			PDFPrintOptions options = new PDFPrintOptions();
			options.fileName = "C:/workdir/doc.pdf";
			try {
				print.render(report2, options);
			} catch (Exception e) {
				e.printStackTrace();
			}		
		} 
	}
}
