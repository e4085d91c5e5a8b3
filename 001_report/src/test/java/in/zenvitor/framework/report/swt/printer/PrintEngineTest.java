/*
 * Prints through GTK's Print to File printer and checks the PDF it writes, and checks how
 * PrintEngine sizes its printable area for named paper sizes. filePrinter and waitForPdf are
 * public so other tests can use the same printer. waitForPdf dispatches events while polling the
 * file, and stops once the PDF loads or 30 seconds pass. AreaEngine reaches getClientArea by first
 * setting the report whose paper size it reads.
 */
package in.zenvitor.framework.report.swt.printer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.model.SRectangle;
import in.zenvitor.framework.report.pdf.PDFPrintStrategyTest;

import java.io.File;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PrintEngineTest {

	@TempDir
	Path dir;

	/**
	 * GTK's "Print to File" printer, writing a PDF to the given file, in the given orientation.
	 */
	public static Printer filePrinter(String fileName, int orientation) {
		Display.getDefault();
		// Picks the printer by its listed name; the settings go into its PrinterData before the
		// Printer is made from it.
		for (PrinterData data : Printer.getPrinterList()) {
			if (data.name.equals("Print to File")) {
				data.printToFile = true;
				data.fileName = fileName;
				data.orientation = orientation;
				return new Printer(data);
			}
		}
		// Null when GTK lists no such printer; printsPagesToThePrinter asserts that one is found.
		return null;
	}

	/**
	 * Runs the event loop until GTK has written a PDF that loads.
	 */
	public static PDDocument waitForPdf(File file) throws Exception {
		Display display = Display.getDefault();
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			while (display.readAndDispatch()) {
			}
			// An empty file is not ready yet. A file that fails to load may still be half-written,
			// so the failure is dropped and the loop tries again.
			if (file.length() > 0) {
				try {
					return PDDocument.load(file);
				} catch (Exception notYet) {
				}
			}
			// Polls every 50 ms until the deadline.
			Thread.sleep(50);
		}
		throw new AssertionError("no PDF written to " + file);
	}

	@Test
	public void printsPagesToThePrinter() throws Exception {
		File file = dir.resolve("printed.pdf").toFile();
		Printer printer = filePrinter(file.getPath(), PrinterData.PORTRAIT);
		assertNotNull(printer, "GTK lists a Print to File printer");
		// 500 rows run over several pages, so the page total and the last row can both be checked.
		new PrintEngine(printer).render(PDFPrintStrategyTest.longReport(500), null);
		try (PDDocument doc = waitForPdf(file)) {
			PDFTextStripper stripper = new PDFTextStripper();
			stripper.setStartPage(1);
			stripper.setEndPage(1);
			String first = stripper.getText(doc);
			String all = new PDFTextStripper().getText(doc);
			int pages = doc.getNumberOfPages();
			assertTrue(pages > 1);
			// The first page holds the title and a page total equal to the page count.
			assertTrue(first.contains("Report title") && first.contains("Page 1 / " + pages));
			assertTrue(all.contains("Row 499") && all.contains("Page " + pages + " / " + pages));
		} finally {
			printer.dispose();
		}
	}

	@Test
	public void clientAreaIsClampedToThePaperSize() {
		Printer printer = filePrinter(dir.resolve("unused.pdf").toString(), PrinterData.PORTRAIT);
		try {
			Rectangle area = printer.getClientArea();
			Point dpi = printer.getDPI();
			AreaEngine engine = new AreaEngine(printer);
			Report report = new Report();
			String[] sizes = { "A5", "A6_LANDSCAPE", "80MM", "58MM", "LEGAL" };
			// Paper sizes are given in inches times printer DPI: A5 is 5.83 x 8.27 in, so at 300
			// dpi it is 1749 x 2481 pixels. The roll sizes 80MM and 58MM set only a width and keep
			// the full height, and LEGAL keeps the whole area.
			float[][] expected = { { dpi.x * 5.83f, dpi.y * 8.27f }, { dpi.x * 5.83f, dpi.y * 4.13f },
					{ dpi.x * 2.837f, area.height }, { dpi.x * 1.85f, area.height }, { area.width, area.height } };
			for (int i = 0; i < sizes.length; i++) {
				report.setPaperSize(sizes[i]);
				SRectangle rect = engine.area(report);
				// Each side is clamped to the printer's client area, so paper larger than that
				// area gives the area itself.
				assertEquals(Math.min(expected[i][0], area.width), rect.width, 0.01, sizes[i]);
				assertEquals(Math.min(expected[i][1], area.height), rect.height, 0.01, sizes[i]);
			}
		} finally {
			printer.dispose();
		}
	}

	static class AreaEngine extends PrintEngine {
		AreaEngine(Printer printer) {
			super(printer);
		}

		SRectangle area(ICustomReport report) {
			// The report must be set first, since the area depends on its paper size.
			this.report = report;
			return getClientArea();
		}
	}
}
