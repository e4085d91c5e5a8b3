/*
 * Renders hand-built Report objects to PDF through the strategy that PrintStrategyHelper returns
 * for PrintType.PDF, then reads the file back with PDFBox. It checks page counts, per-page text,
 * image counts, drawn pixels and content-stream operators. longReport, firstPageOnlyHeaderReport
 * and reportFooterReport set up the page-breaking cases. darkInColumn finds vertical lines in a
 * page rendered at one pixel per point.
 */
package in.zenvitor.framework.report.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.ImageElement;
import in.zenvitor.framework.report.LineDirection;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.ReportSection;
import in.zenvitor.framework.report.SectionLineElement;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.UnicodeFontUtil;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.renderer.PrintStrategyHelper;
import in.zenvitor.framework.report.renderer.PrintType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.eclipse.swt.SWT;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PDFPrintStrategyTest {

	@TempDir
	Path dir;

	/**
	 * Rows that end just above the footer of the first page, with no room for five more lines.
	 */
	static final int ROWS_NEAR_THE_FOOTER = 80;

	/**
	 * Only the text is set; every other property keeps its default.
	 */
	static TextElement text(String value) {
		TextElement te = new TextElement();
		te.setText(value);
		return te;
	}

	static ReportSection section(TextElement... elements) {
		ReportSection section = new ReportSection();
		for (TextElement te : elements) {
			section.getReportElements().add(te);
		}
		return section;
	}

	/**
	 * Encodes a blank PNG of the given pixel size.
	 */
	static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * A report of the given number of detail rows with headers, footers, a PAGENO footer, border
	 * lines, a section line, an image and a watermark.
	 */
	public static Report longReport(int rows) throws Exception {
		Report report = new Report();
		report.addReportHeaderSection(section(text("Report title")));
		ReportSection firstOnly = section(text("First page header"));
		firstOnly.setHiddenConditionType(HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE);
		report.addPageHeaderSection(firstOnly);
		ReportSection pageHeader = section(text("Every page header"));
		report.addPageHeaderSection(pageHeader);
		ReportSection detail = new ReportSection();
		// The image precedes the rows, so it lands on page 1 next to the watermark, making the two
		// images counted there.
		detail.getReportElements().add(new ImageElement(png(300, 150)));
		for (int i = 0; i < rows; i++) {
			detail.getReportElements().add(text("Row " + i));
		}
		report.addReportDetailSection(detail);
		// The text starts empty, and the PAGENO output is read back as "Page n / m".
		TextElement pageNo = text("");
		pageNo.setPrintFunctionElement(true);
		pageNo.setFunctionName("PAGENO");
		ReportSection pageFooter = section(pageNo);
		report.addPageFooterSection(pageFooter);
		ReportSection lastOnly = section(text("Last page footer"));
		lastOnly.setHiddenConditionType(HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE);
		report.addPageFooterSection(lastOnly);
		report.setTopLine(new LineElement());
		report.setLeftLine(new LineElement(LineDirection.VERTICAL));
		SectionLineElement line = new SectionLineElement();
		line.setStartSection(pageHeader.getSectionId());
		line.setEndSection(pageFooter.getSectionId());
		// Position 200 in report units is expected at pixel column (200 + 10) * 0.75 = 157 of the
		// rendered page.
		line.setPosition(200);
		report.getSectionLines().add(line);
		report.setWaterMark(new ImageElement(png(600, 600)));
		return report;
	}

	/**
	 * A first-page-only page header of ten lines above one shown on every page, detail rows, a
	 * footer and a watermark. The first section line starts at the first-page-only header
	 * and ends at the footer; the second runs along the every-page header alone.
	 */
	public static Report firstPageOnlyHeaderReport(int rows) throws Exception {
		Report report = new Report();
		ReportSection firstOnly = new ReportSection();
		for (int i = 0; i < 10; i++) {
			firstOnly.getReportElements().add(text("Customer line " + i));
		}
		firstOnly.setHiddenConditionType(HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE);
		report.addPageHeaderSection(firstOnly);
		ReportSection everyPage = section(text("Every page header"));
		report.addPageHeaderSection(everyPage);
		ReportSection detail = new ReportSection();
		for (int i = 0; i < rows; i++) {
			detail.getReportElements().add(text("Row " + i));
		}
		report.addReportDetailSection(detail);
		ReportSection footer = section(text("Footer"));
		report.addPageFooterSection(footer);
		SectionLineElement fromFirstOnly = new SectionLineElement();
		fromFirstOnly.setStartSection(firstOnly.getSectionId());
		fromFirstOnly.setEndSection(footer.getSectionId());
		fromFirstOnly.setPosition(600);
		report.getSectionLines().add(fromFirstOnly);
		SectionLineElement alongHeader = new SectionLineElement();
		alongHeader.setStartSection(everyPage.getSectionId());
		// Start 0 and end SWT.BOTTOM on the same section keep the line within that one header,
		// which the later test checks as a short run of dark pixels.
		alongHeader.setStartPosition(0);
		alongHeader.setEndSection(everyPage.getSectionId());
		alongHeader.setEndPosition(SWT.BOTTOM);
		alongHeader.setPosition(200);
		report.getSectionLines().add(alongHeader);
		report.setWaterMark(new ImageElement(png(600, 600)));
		return report;
	}

	/**
	 * Rows of detail text, then a report footer of five lines and a page footer.
	 */
	public static Report reportFooterReport(int rows) {
		Report report = new Report();
		ReportSection detail = new ReportSection();
		for (int i = 0; i < rows; i++) {
			detail.getReportElements().add(text("Row " + i));
		}
		report.addReportDetailSection(detail);
		ReportSection reportFooter = new ReportSection();
		for (int i = 0; i < 5; i++) {
			reportFooter.getReportElements().add(text("Total " + i));
		}
		report.addReportFooterSection(reportFooter);
		report.addPageFooterSection(section(text("Footer")));
		return report;
	}

	/**
	 * Counts pixel rows where column x or x + 1 has a blue channel below 128, so a line that lands
	 * between the two columns still counts. x + 1 must lie inside the page.
	 */
	static int darkInColumn(BufferedImage page, int x) {
		int dark = 0;
		for (int y = 0; y < page.getHeight(); y++) {
			dark += (page.getRGB(x, y) & 0xFF) < 128 || (page.getRGB(x + 1, y) & 0xFF) < 128 ? 1 : 0;
		}
		return dark;
	}

	/**
	 * Each call overwrites report.pdf in the temp folder, so a test reads the file before
	 * rendering again.
	 */
	File render(ICustomReport report) throws Exception {
		PDFPrintOptions options = new PDFPrintOptions();
		options.fileName = dir.resolve("report.pdf").toString();
		PrintStrategyHelper.getPrintStrategy(PrintType.PDF, null).render(report, options);
		return new File(options.fileName);
	}

	/**
	 * PDFTextStripper page bounds are 1-based and inclusive, so this extracts exactly one page.
	 */
	static String pageText(PDDocument doc, int page) throws Exception {
		PDFTextStripper stripper = new PDFTextStripper();
		stripper.setStartPage(page);
		stripper.setEndPage(page);
		return stripper.getText(doc);
	}

	@Test
	public void writesPagesWithHeadersFootersLinesAndPageNumbers() throws Exception {
		// 100 rows plus the 150-pixel image overflow one page but fit in two.
		try (PDDocument doc = PDDocument.load(render(longReport(100)))) {
			assertEquals(2, doc.getNumberOfPages());
			String first = pageText(doc, 1);
			String second = pageText(doc, 2);
			assertTrue(first.contains("Report title") && first.contains("First page header"));
			assertTrue(first.contains("Every page header") && second.contains("Every page header"));
			assertFalse(second.contains("First page header"));
			// Page 1 already shows the total of 2 pages.
			assertTrue(first.contains("Page 1 / 2") && second.contains("Page 2 / 2"));
			assertFalse(first.contains("Last page footer"));
			assertTrue(second.contains("Last page footer"));
			// every row once, in order, across the break
			String all = first + second;
			// Each row must be found after the previous one, which checks order across the break.
			// The trailing newline stops "Row 1" from matching "Row 10".
			int at = -1;
			for (int i = 0; i < 100; i++) {
				int next = all.indexOf("Row " + i + "\n", at + 1);
				assertTrue(next > at, "Row " + i);
				at = next;
			}
			// image element and watermark
			assertEquals(2, doc.getPage(0).getResources().getXObjectNames().spliterator().getExactSizeIfKnown());

			// renderImage at its default scale gives one pixel per point, which the pixel
			// positions below rely on.
			BufferedImage page = new PDFRenderer(doc).renderImage(0);
			// section line at (200 + 10) * 0.75 pt, from the page header down to the footer
			int dark = darkInColumn(page, 157);
			assertTrue(dark > 600, "section line: " + dark);
			// top border line at the top margin, 10 * 0.75 pt
			int row = 0;
			// 10 * 0.75 = 7.5 pt falls between pixel rows 7 and 8, so both are checked.
			for (int x = 0; x < page.getWidth(); x++) {
				row += (page.getRGB(x, 7) & 0xFF) < 128 || (page.getRGB(x, 8) & 0xFF) < 128 ? 1 : 0;
			}
			assertTrue(row > 500, "top line: " + row);
		}
	}

	@Test
	public void onePageHasNoPageNumber() throws Exception {
		// Three rows fit on one page, so no page label is printed, and that page shows both the
		// first-page-only header and the last-page-only footer.
		try (PDDocument doc = PDDocument.load(render(longReport(3)))) {
			assertEquals(1, doc.getNumberOfPages());
			String text = pageText(doc, 1);
			assertFalse(text.contains("Page"));
			assertTrue(text.contains("First page header") && text.contains("Last page footer"));
		}
	}

	@Test
	public void splitsAVerticalCompositeThatDoesNotFit() throws Exception {
		// 120 items in one vertical composite do not fit on a page, so the composite has to be
		// split between items rather than moved whole.
		Report report = new Report();
		report.addPageHeaderSection(section(text("Header")));
		CompositeElement column = new CompositeElement(CompositeDirection.VERTICAL);
		for (int i = 0; i < 120; i++) {
			column.getReportElements().add(text("Item " + i));
		}
		ReportSection detail = new ReportSection();
		detail.getReportElements().add(column);
		report.addReportDetailSection(detail);
		try (PDDocument doc = PDDocument.load(render(report))) {
			String all = new PDFTextStripper().getText(doc);
			for (int i = 0; i < 120; i++) {
				assertTrue(all.contains("Item " + i + "\n"), "Item " + i);
			}
			int last = doc.getNumberOfPages();
			assertTrue(last > 1);
			assertFalse(pageText(doc, last).contains("Item 0\n"));
			// The last page starts again with the page header, and Item 0 stays on an earlier
			// page.
			assertTrue(pageText(doc, last).startsWith("Header"));
		}
	}

	@Test
	public void pageSizeFollowsPaperSize() throws Exception {
		// null and LETTER are expected to fall back to A4, and an _LANDSCAPE suffix swaps width
		// and height. 80MM is A4's 595.28 pt width scaled by 80 / 210, about 226.8 pt, with A4's
		// height.
		String[] sizes = { "A5", "A4_LANDSCAPE", "A6_LANDSCAPE", "80MM", null, "LETTER" };
		float[][] expected = { { PDRectangle.A5.getWidth(), PDRectangle.A5.getHeight() },
				{ PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth() },
				{ PDRectangle.A6.getHeight(), PDRectangle.A6.getWidth() },
				{ PDRectangle.A4.getWidth() / 210 * 80, PDRectangle.A4.getHeight() },
				{ PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight() },
				{ PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight() } };
		for (int i = 0; i < sizes.length; i++) {
			Report report = new Report();
			report.setPaperSize(sizes[i]);
			report.addReportDetailSection(section(text("Sized")));
			try (PDDocument doc = PDDocument.load(render(report))) {
				PDRectangle box = doc.getPage(0).getMediaBox();
				assertEquals(expected[i][0], box.getWidth(), 0.01, sizes[i]);
				assertEquals(expected[i][1], box.getHeight(), 0.01, sizes[i]);
			}
		}
	}

	@Test
	public void unicodeTextUsesTheFontFile() throws Exception {
		UnicodeFontUtil.setUnicodeFontFilePath("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
		try {
			Report report = new Report();
			// The text holds a character outside the plain single-byte PDF font encodings, so
			// drawing and extracting it depends on the TrueType file set above.
			report.addReportDetailSection(section(text("Price \u20b9 100")));
			try (PDDocument doc = PDDocument.load(render(report))) {
				assertTrue(pageText(doc, 1).contains("Price \u20b9 100"));
			}
		} finally {
			// The path is set through a static call, so it is set again in finally whether or not
			// the render passes, keeping the font file out of later tests.
			UnicodeFontUtil.setUnicodeFontFilePath("");
		}
	}

	@Test
	public void laterPagesKeepTheWatermarkAndDropFirstPageOnlyHeadersFromSectionLines() throws Exception {
		// 100 rows need a second page, where the ten-line first-page-only header is left out.
		try (PDDocument doc = PDDocument.load(render(firstPageOnlyHeaderReport(100)))) {
			assertTrue(doc.getNumberOfPages() > 1);
			assertFalse(pageText(doc, 2).contains("Customer line"));
			// the watermark is the only image on the second page
			assertEquals(1, doc.getPage(1).getResources().getXObjectNames().spliterator().getExactSizeIfKnown());
			// Page 2 is index 1 for getPage and the renderer, while pageText counts from 1.
			BufferedImage page = new PDFRenderer(doc).renderImage(1);
			// the line from the hidden header starts at the top: (600 + 10) * 0.75 pt
			int fromFirstOnly = darkInColumn(page, 457);
			assertTrue(fromFirstOnly > 600, "from the hidden header: " + fromFirstOnly);
			// the line along the every-page header is as short as that header: (200 + 10) * 0.75 pt
			int along = darkInColumn(page, 157);
			// Between 5 and 30 dark pixels is about one text line high, far short of the 600 that
			// mark a line running down the page.
			assertTrue(along > 5 && along < 30, "along the header: " + along);
		}
	}

	@Test
	public void reportFootersThatDoNotFitMoveToTheNextPage() throws Exception {
		// The rows end just above the footer, so the five-line report footer moves whole to page 2
		// instead of being split.
		try (PDDocument doc = PDDocument.load(render(reportFooterReport(ROWS_NEAR_THE_FOOTER)))) {
			assertEquals(2, doc.getNumberOfPages());
			assertTrue(pageText(doc, 1).contains("Row " + (ROWS_NEAR_THE_FOOTER - 1)));
			assertFalse(pageText(doc, 1).contains("Total"));
			assertTrue(pageText(doc, 2).contains("Total 0") && pageText(doc, 2).contains("Total 4"));
		}
	}

	@Test
	public void emptyImagesAndDashedLinesDrawCleanly() throws Exception {
		Report report = new Report();
		ReportSection detail = section(text("Before"));
		// An image with no bytes is expected to draw nothing and not stop the text after it, so
		// "Before" and "After" come out on consecutive lines.
		detail.getReportElements().add(new ImageElement(new byte[0]));
		LineElement dashed = new LineElement();
		dashed.setStyle(SWT.LINE_DASH);
		detail.getReportElements().add(dashed);
		detail.getReportElements().add(text("After"));
		report.addReportDetailSection(detail);
		try (PDDocument doc = PDDocument.load(render(report))) {
			assertTrue(pageText(doc, 1).contains("Before\nAfter"));
			// a dash pattern may not be set while a path is open
			PDFStreamParser parser = new PDFStreamParser(doc.getPage(0));
			parser.parse();
			// inPath turns on at m or l and stays on until S strokes the path; a d operator seen
			// while it is on fails the test.
			boolean inPath = false, dashSeen = false;
			for (Object token : parser.getTokens()) {
				if (token instanceof Operator) {
					String name = ((Operator) token).getName();
					dashSeen |= name.equals("d");
					assertFalse(inPath && name.equals("d"), "dash pattern inside a path");
					inPath = name.equals("m") || name.equals("l") || (inPath && !name.equals("S"));
				}
			}
			// The dashed style must reach the page as at least one d operator.
			assertTrue(dashSeen);
		}
	}
}
