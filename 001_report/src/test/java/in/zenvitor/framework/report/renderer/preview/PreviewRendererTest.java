/*
 * Checks that PreviewRenderer draws a report into one SWT image per page and writes what it draws
 * to the print log. Without a reference printer, pages take the 1200 x 1600 size of the composite
 * from content. With one, they take the printer's page, scaled to the screen's DPI and turned to
 * the printer's orientation. render returns the log text and dark samples a pixel; the tests judge
 * layout by pixels, page counts, and the order and numbers of log entries. Each test makes its own
 * shell on the default display and disposes it in finally, which also disposes the composite the
 * shell holds.
 */
package in.zenvitor.framework.report.renderer.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.ReportSection;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.pdf.PDFPrintStrategyTest;
import in.zenvitor.framework.report.renderer.swt.SwtPrintOptions;
import in.zenvitor.framework.report.swt.printer.PrintEngineTest;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PreviewRendererTest {

	/**
	 * JUnit gives each test a new directory; here it only supplies a file name for the reference
	 * printers, and that file is never read.
	 */
	@TempDir
	Path dir;

	/**
	 * Rows that end just above the footer of a 1600 pixel page, with no room for five more lines.
	 */
	static final int ROWS_NEAR_THE_FOOTER = 118;

	/**
	 * Renders into a 1200 x 1600 preview and gives the print log.
	 */
	static String render(PreviewRenderer renderer, Report report) throws Exception {
		// A fresh options object per call, so each render's log starts empty.
		SwtPrintOptions options = new SwtPrintOptions();
		options.printLogBuffer = new StringBuffer();
		renderer.render(report, options);
		return options.printLogBuffer.toString();
	}

	static Composite content(Shell shell) {
		Composite composite = new Composite(shell, SWT.NONE);
		// With no reference printer, the renderer takes its page size from this size, as the first
		// test checks against 1200 x 1600.
		composite.setSize(1200, 1600);
		return composite;
	}

	static boolean dark(Image image, int x, int y) {
		ImageData data = image.getImageData();
		// Maps the pixel value through the palette to RGB, so it works for direct and indexed
		// images alike; a red value below 128 counts as dark.
		return data.palette.getRGB(data.getPixel(x, y)).red < 128;
	}

	@Test
	public void drawsPagesInOrderAndTellsListenersOnce() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			AtomicInteger done = new AtomicInteger();
			renderer.addListener(() -> done.incrementAndGet());
			// Null options are accepted. A 200-row report fills two pages, and the listener is
			// still told only once, for the whole render.
			renderer.render(PDFPrintStrategyTest.longReport(200), null);
			assertEquals(1, done.get());
			assertEquals(2, renderer.images.size());
			for (Image page : renderer.images) {
				assertEquals(new Rectangle(0, 0, 1200, 1600), page.getBounds());
			}
			// the image element opens the first page only
			assertTrue(dark(renderer.images.get(0), 95, 80));
			assertTrue(!dark(renderer.images.get(1), 95, 80));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void referencePrinterShrinksThePageAndTheLogCollectsLines() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		// Only the printer's client area and DPI matter here; nothing is printed to it.
		Printer printer = PrintEngineTest.filePrinter(dir.resolve("unused.pdf").toString(), PrinterData.PORTRAIT);
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			SwtPrintOptions options = new SwtPrintOptions();
			options.refPrinter = printer;
			options.printLogBuffer = new StringBuffer();
			renderer.render(PDFPrintStrategyTest.longReport(5), options);
			Point screen = Display.getDefault().getDPI();
			Rectangle area = printer.getClientArea();
			// The expected width is the printable width in inches times the screen DPI. For
			// example, 4800 pixels at 600 dpi is 8 inches, which is 768 pixels on a 96 dpi screen.
			int width = (int) ((double) area.width / printer.getDPI().x * screen.x);
			assertTrue(width < 1200);
			assertEquals(width, renderer.images.get(0).getBounds().width);
			String log = options.printLogBuffer.toString();
			// Horizontal and vertical line entries show that lines are logged, and Row 4, the last
			// row of a five-row report, shows that the text reached the log.
			assertTrue(log.contains("LINE - H ,"), log);
			assertTrue(log.contains("LINE - V ,"), log);
			assertTrue(log.contains(", Row 4 <"), log);
		} finally {
			printer.dispose();
			shell.dispose();
		}
	}

	@Test
	public void landscapePrinterGivesALandscapePage() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		Printer printer = PrintEngineTest.filePrinter(dir.resolve("unused.pdf").toString(), PrinterData.LANDSCAPE);
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			SwtPrintOptions options = new SwtPrintOptions();
			options.refPrinter = printer;
			renderer.render(PDFPrintStrategyTest.longReport(5), options);
			Rectangle page = renderer.images.get(0).getBounds();
			// The orientation comes from the printer's data, not from the composite, which is
			// taller than it is wide.
			assertTrue(page.width > page.height, page.toString());
		} finally {
			printer.dispose();
			shell.dispose();
		}
	}

	@Test
	public void sectionsTallerThanAPageCountInThePageTotal() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			Report report = PDFPrintStrategyTest.longReport(1);
			ReportSection tall = new ReportSection();
			// 150 lines in one header section cannot fit on a 1600 pixel page, so the section
			// itself has to run over.
			for (int i = 0; i < 150; i++) {
				TextElement te = new TextElement();
				te.setText("Header line " + i);
				tall.getReportElements().add(te);
			}
			report.addReportHeaderSection(tall);
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			String log = render(renderer, report);
			int pages = renderer.images.size();
			assertTrue(pages > 1);
			// The total printed on the last page must equal the number of images, so pages added
			// by the overflowing section are counted in the total.
			assertTrue(log.contains("Page " + pages + " / " + pages));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void laterPagesKeepTheWatermarkAndDropFirstPageOnlyHeadersFromSectionLines() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			String log = render(renderer, PDFPrintStrategyTest.firstPageOnlyHeaderReport(150));
			assertTrue(renderer.images.size() > 1);
			// the watermark is 192 pixels square in the middle of every page
			assertTrue(dark(renderer.images.get(1), 560, 800));
			// the last page's lines come last: the one from the hidden header, then the one along
			// the every-page header, which is as short as that header
			Matcher line = Pattern.compile("SECTION LINE ([0-9.]+), ([0-9.]+), [0-9.]+, ([0-9.]+)").matcher(log);
			// Keeps the second and fourth numbers of each SECTION LINE entry, taken here as the
			// line's start and end.
			List<float[]> lines = new ArrayList<float[]>();
			while (line.find()) {
				lines.add(new float[] { Float.parseFloat(line.group(2)), Float.parseFloat(line.group(3)) });
			}
			float[] fromFirstOnly = lines.get(lines.size() - 2), along = lines.get(lines.size() - 1);
			// The hidden header's line starts at 10 and runs past 1400, while the one along the
			// every-page header spans more than 5 and less than 30 pixels.
			assertEquals(10, fromFirstOnly[0], 0.01);
			assertTrue(fromFirstOnly[1] > 1400);
			assertTrue(along[1] - along[0] > 5 && along[1] - along[0] < 30, along[0] + " to " + along[1]);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void reportFootersThatDoNotFitMoveToTheNextPage() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			String log = render(renderer, PDFPrintStrategyTest.reportFooterReport(ROWS_NEAR_THE_FOOTER));
			// The report footer alone opens the second page; there is no third.
			assertEquals(2, renderer.images.size());
			// the first page's footer is drawn before the report footer, which opens the second page
			assertTrue(log.indexOf("Total 0") > log.indexOf("Footer"), log);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void aWordWiderThanItsBoxIsCutIntoPiecesThatFit() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// The pieces are measured with this font on a display GC, and each must come out narrower
		// than the 40 unit box.
		Font font = new Font(display, "Arial", 8, SWT.NORMAL);
		GC gc = new GC(display);
		try {
			TextElement word = new TextElement();
			word.setText("W".repeat(30));
			// Thirty W's cannot fit in 40 units, and with no spaces there is nowhere to break but
			// inside the word.
			word.setWidth(40);
			Report report = new Report();
			ReportSection detail = new ReportSection();
			detail.getReportElements().add(word);
			report.addReportDetailSection(detail);
			String log = render(new PreviewRenderer(content(shell)), report);
			gc.setFont(font);
			// Each run of W's in the log is taken as one drawn piece.
			Matcher piece = Pattern.compile("W+").matcher(log);
			int pieces = 0, letters = 0;
			while (piece.find()) {
				assertTrue(gc.textExtent(piece.group()).x < 40, piece.group());
				pieces++;
				letters += piece.group().length();
			}
			assertTrue(pieces > 1);
			// More than one piece and 30 letters in all show that the word was cut, not clipped or
			// repeated.
			assertEquals(30, letters);
		} finally {
			gc.dispose();
			font.dispose();
			shell.dispose();
		}
	}
}
