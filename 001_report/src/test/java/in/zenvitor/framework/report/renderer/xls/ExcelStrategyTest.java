/*
 * Checks the EXCEL strategy by writing an .xlsx file to a temporary directory and reading its
 * first sheet back with POI. The shared report has a header, a horizontal composite row of typed
 * cells with a line among them, and a page footer; each section becomes one sheet row. The tests
 * check cell types and number formats for each content type, the reading of padded numbers, and
 * that the line takes no cell. They also check column widths with and without
 * EXCEL_SET_COLUMN_WIDTH.
 */
package in.zenvitor.framework.report.renderer.xls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.IRendererOptions;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.ReportSection;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.renderer.PrintStrategyHelper;
import in.zenvitor.framework.report.renderer.PrintType;

import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Locale;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ExcelStrategyTest {

	@TempDir
	Path dir;

	static TextElement cell(String text, ContentType type, float width) {
		TextElement te = new TextElement();
		te.setText(text);
		te.setContentType(type);
		te.setWidth(width);
		return te;
	}

	Sheet render(Report report) throws Exception {
		ExcelPrintOptions options = new ExcelPrintOptions();
		options.fileName = dir.resolve("report.xlsx").toString();
		// No strategy options are passed; the Excel options carry only the output file name.
		PrintStrategyHelper.getPrintStrategy(PrintType.EXCEL, null).render(report, options);
		try (FileInputStream in = new FileInputStream(options.fileName)) {
			Workbook workbook = new XSSFWorkbook(in);
			return workbook.getSheetAt(0);
		}
	}

	static Report report() {
		Report report = new Report();
		// Widths are in millimetres, which the column width test converts to characters.
		report.setSizeInMillimeter(true);
		ReportSection header = new ReportSection();
		header.getReportElements().add(cell("Items", ContentType.STRING, 30));
		report.addReportHeaderSection(header);
		ReportSection detail = new ReportSection();
		// Each child of a horizontal composite becomes the next cell of the same row.
		CompositeElement row = new CompositeElement(CompositeDirection.HORIZONTAL);
		row.getReportElements().add(cell("Keyboard", ContentType.STRING, 45));
		row.getReportElements().add(new LineElement());
		// padded, as data often is
		row.getReportElements().add(cell(" 2", ContentType.INT, 15));
		row.getReportElements().add(cell(" 25.5 ", ContentType.DOUBLE, 15));
		row.getReportElements().add(cell("01/02/2024", ContentType.DATE, 15));
		// An empty DOUBLE is read back as an empty string cell, not as a number.
		row.getReportElements().add(cell("", ContentType.DOUBLE, 15));
		detail.getReportElements().add(row);
		report.addReportDetailSection(detail);
		ReportSection footer = new ReportSection();
		footer.getReportElements().add(cell("End", ContentType.STRING, -1));
		report.addPageFooterSection(footer);
		return report;
	}

	@Test
	public void writesTypedCellsRowByRow() throws Exception {
		Locale locale = Locale.getDefault();
		// The typed cells are checked under US settings, and the earlier default is put back in
		// finally so later tests keep their own locale.
		Locale.setDefault(Locale.US);
		try {
			Sheet sheet = render(report());
			assertEquals("Items", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Keyboard", sheet.getRow(1).getCell(0).getStringCellValue());
			// the line takes no cell, so the INT column follows directly
			assertEquals(CellType.NUMERIC, sheet.getRow(1).getCell(1).getCellType());
			// The padded " 2" is stored as the number 2, with an integer format.
			assertEquals(2.0, sheet.getRow(1).getCell(1).getNumericCellValue());
			assertEquals("0", sheet.getRow(1).getCell(1).getCellStyle().getDataFormatString());
			assertEquals(25.5, sheet.getRow(1).getCell(2).getNumericCellValue());
			assertEquals("0.00", sheet.getRow(1).getCell(2).getCellStyle().getDataFormatString());
			// DATE content stays text, exactly as given.
			assertEquals(CellType.STRING, sheet.getRow(1).getCell(3).getCellType());
			assertEquals("01/02/2024", sheet.getRow(1).getCell(3).getStringCellValue());
			assertEquals("", sheet.getRow(1).getCell(4).getStringCellValue());
			assertEquals("End", sheet.getRow(2).getCell(0).getStringCellValue());
			// Header, detail and footer give three rows, with nothing after them.
			assertNull(sheet.getRow(3));
			// without the option, widths stay at the default
			assertEquals(sheet.getDefaultColumnWidth() * 256, sheet.getColumnWidth(0));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void columnWidthOptionWidensColumnsToTheWidestElement() throws Exception {
		Report report = report();
		// The option is read from the report's print options as the string "true".
		report.getPrintOptions().put(IRendererOptions.EXCEL_SET_COLUMN_WIDTH, "true");
		Sheet sheet = render(report);
		// 45 mm / 1.5 = 30 characters of 256 units; the 30 mm header does not narrow it
		assertEquals(30 * 256, sheet.getColumnWidth(0));
		// Column 1 holds the 15 mm INT cell: 15 / 1.5 = 10 characters.
		assertEquals(10 * 256, sheet.getColumnWidth(1));
	}
}
