/*
 * Runs ReportBuilder over a ReportTemplate and the stub Provider, then checks the Report it
 * produces. The checks cover paper settings and border lines copied from the template, data-bound
 * text and images, print functions, and section lines pointed at the newly built sections. They
 * also cover table rows filtered by content with nested part rows, border framing of a boxed
 * table, and hidden conditions that drop or hide elements. The first test also renders the result
 * to PDF to check text and page width. The Provider answers purely by data source and data set
 * names, and ITEMS feeds both tables.
 */
package in.zenvitor.framework.report.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.ImageElement;
import in.zenvitor.framework.report.LineDirection;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.model.template.CompositeElementTemplate;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.model.template.LineElementTemplate;
import in.zenvitor.framework.report.model.template.ReportImageElementTemplate;
import in.zenvitor.framework.report.model.template.ReportLabelElementTemplate;
import in.zenvitor.framework.report.model.template.ReportPrintFunctionElementTemplate;
import in.zenvitor.framework.report.model.template.ReportSectionTemplate;
import in.zenvitor.framework.report.model.template.ReportTableColumnTemplate;
import in.zenvitor.framework.report.model.template.ReportTableElementTemplate;
import in.zenvitor.framework.report.model.template.ReportTableRowTemplate;
import in.zenvitor.framework.report.model.template.ReportTemplate;
import in.zenvitor.framework.report.model.template.ReportTextElementTemplate;
import in.zenvitor.framework.report.model.template.SectionLineTemplate;
import in.zenvitor.framework.report.pdf.PDFPrintOptions;
import in.zenvitor.framework.report.pdf.PDFPrintStrategy;

import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.eclipse.swt.SWT;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReportBuilderTest {

	@TempDir
	Path dir;

	/**
	 * One 40 by 20 PNG, built once and shared by the logo, watermark and column images, so tests
	 * can compare image data by identity.
	 */
	static final byte[] PNG = png();

	static byte[] png() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			// The checked exception is wrapped because this runs from a static field initialiser.
			throw new AssertionError(e);
		}
	}

	/**
	 * Items with their parts; an item named "hidden" has no content.
	 */
	static final String[][] ITEMS = { { "Desk", "120.00", "leg", "top" }, { "hidden", "0" }, { "Lamp", "15.50" } };

	/**
	 * Data source "customer" gives "Customer " plus the report object, "blank" gives empty text,
	 * and any other source gives null. Only "logo" has image data.
	 */
	static class Provider implements IReportDataProvider2 {
		@Override
		public String getData(Object obj, Object dataSource, Object dataSet) {
			if ("customer".equals(dataSource)) {
				return "Customer " + obj;
			}
			return "blank".equals(dataSource) ? "" : null;
		}

		@Override
		public byte[] getImageData(Object obj, Object dataSource, Object dataSet) {
			return "logo".equals(dataSource) ? PNG : null;
		}

		/**
		 * "items" has one row per ITEMS entry. "parts" counts the entries after name and price, so
		 * the Desk has 4 - 2 = 2 parts and the other items 0.
		 */
		@Override
		public int getTableRowCount(Object obj, Object dataSet) {
			if ("items".equals(dataSet)) {
				return ITEMS.length;
			}
			return "parts".equals(dataSet) ? ((String[]) obj).length - 2 : 0;
		}

		/**
		 * For parts, row r reads entry r + 2 of the item with a "- " prefix, and only the "name"
		 * column has data. For items, "name" reads entry 0 and any other source reads entry 1.
		 */
		@Override
		public String getColumnData(Object rowObject, Object dataSource, Object dataSet, int row) {
			if ("parts".equals(dataSet)) {
				return "name".equals(dataSource) ? "- " + ((String[]) rowObject)[row + 2] : null;
			}
			return ITEMS[row]["name".equals(dataSource) ? 0 : 1];
		}

		/**
		 * The row object is the ITEMS entry itself, which the "parts" calls cast back to String[].
		 */
		@Override
		public Object getTableRowObject(Object obj, Object dataSet, int row) {
			return ITEMS[row];
		}

		/**
		 * An item named "hidden" reports no content, which is what removes it from the plain items
		 * table.
		 */
		@Override
		public boolean isRowHasContent(Object rowObject, Object visibilityDataSource) {
			return !((String[]) rowObject)[0].equals("hidden");
		}

		@Override
		public byte[] getColumnImageData(Object rowObject, Object dataSource, Object dataSet, int row) {
			return PNG;
		}
	}

	/**
	 * Item rows have a left-aligned name column 60 wide and a right-aligned price column 30 wide,
	 * and each row carries a nested "parts" table. The template uses border false for the copy
	 * placed straight in the detail section and border true for the copy inside a composite.
	 */
	static ReportTableElementTemplate itemsTable(boolean border) {
		ReportTableElementTemplate table = new ReportTableElementTemplate();
		table.dataSet = "items";
		table.border = border;
		ReportTableRowTemplate row = new ReportTableRowTemplate();
		row.hasTable = true;
		row.tableDataSet = "parts";
		row.cols.add(new ReportTableColumnTemplate("name", 60, ContentType.STRING, null, TextAlignment.LEFT));
		row.cols.add(new ReportTableColumnTemplate("price", 30, ContentType.DOUBLE, null, TextAlignment.RIGHT));
		table.rows.add(row);
		return table;
	}

	/**
	 * An A5 template with left margin 12 and a watermark. The top line is red, dashed and tagged,
	 * the left line is vertical and the bottom line is left unset. Report header, page header,
	 * detail and page footer get one section each, plus a section line at position 70 from page
	 * header to footer.
	 */
	static ReportTemplate template() {
		ReportTemplate template = new ReportTemplate();
		template.paperSize = "A5";
		template.leftMargin = 12;
		template.usePrinterOrientation = true;
		template.waterMark = new ImageElement(PNG);
		template.topLine = new LineElementTemplate();
		template.topLine.color = "FF0000";
		template.topLine.style = SWT.LINE_DASH;
		template.topLine.tag = "top";
		template.leftLine = new LineElementTemplate();
		template.leftLine.direction = LineDirection.VERTICAL;

		ReportSectionTemplate header = new ReportSectionTemplate();
		header.reportElements.add(new ReportLabelElementTemplate("INVOICE"));
		ReportTextElementTemplate customer = new ReportTextElementTemplate();
		customer.dataSource = "customer";
		header.reportElements.add(customer);
		ReportImageElementTemplate logo = new ReportImageElementTemplate();
		logo.dataSource = "logo";
		logo.width = 20;
		header.reportElements.add(logo);
		template.reportHeaderSections.add(header);

		ReportSectionTemplate pageHeader = new ReportSectionTemplate();
		pageHeader.hiddenConditionType = HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE;
		CompositeElementTemplate columns = new CompositeElementTemplate(CompositeDirection.VERTICAL);
		columns.reportElements.add(new ReportLabelElementTemplate("Item"));
		LineElementTemplate rule = new LineElementTemplate();
		rule.length = 40;
		columns.reportElements.add(rule);
		pageHeader.reportElements.add(columns);
		template.pageHeaderSections.add(pageHeader);

		// The detail section holds the items table twice: bare, and wrapped in a composite with
		// border on.
		ReportSectionTemplate detail = new ReportSectionTemplate();
		detail.reportElements.add(itemsTable(false));
		CompositeElementTemplate boxed = new CompositeElementTemplate();
		boxed.reportElements.add(itemsTable(true));
		detail.reportElements.add(boxed);
		template.reportDetailSections.add(detail);

		ReportSectionTemplate footer = new ReportSectionTemplate();
		footer.hiddenConditionType = HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE;
		ReportPrintFunctionElementTemplate pageNo = new ReportPrintFunctionElementTemplate();
		pageNo.functionName = "PAGENO";
		footer.reportElements.add(pageNo);
		template.pageFooterSections.add(footer);
		// The section line refers to template sections, so the builder has to point it at the ids
		// of the sections it builds from them.
		template.sectionLines.add(new SectionLineTemplate(pageHeader, footer, 70));
		return template;
	}

	/**
	 * Collects TextElement texts depth-first through composites, skipping images and lines.
	 */
	static List<String> texts(List<IReportElement> elements) {
		List<String> texts = new Vector<String>();
		for (IReportElement element : elements) {
			if (element instanceof TextElement) {
				texts.add(((TextElement) element).getText());
			} else if (element instanceof CompositeElement) {
				texts.addAll(texts(((CompositeElement) element).getReportElements()));
			}
		}
		return texts;
	}

	@Test
	public void buildsAReportFromTemplateAndProvider() throws Exception {
		// "Acme" is the object the builder hands to the provider as obj, hence "Customer Acme".
		Report report = new ReportBuilder(template(), new Provider()).generateReport("Acme");
		assertTrue(report.isSizeInMillimeter());
		assertTrue(report.isUsePrinterOrientation());
		assertEquals("A5", report.getPaperSize());
		assertEquals(12, report.getLeftMargin());
		// The bottom line, unset in the template, stays null, while the set lines keep their
		// colour, style, tag and direction.
		assertNull(report.getBottomLine());
		LineElement top = (LineElement) report.getTopLine();
		assertEquals("FF0000", top.getColor());
		assertEquals(SWT.LINE_DASH, top.getStyle());
		assertEquals("top", top.getTag());
		assertEquals(LineDirection.VERTICAL, report.getLeftLine().getDirection());

		// The logo is the third header element, and texts skips it, so only the label and the
		// customer text are listed.
		assertEquals(List.of("INVOICE", "Customer Acme"), texts(report.getReportHeaderSections().get(0).getReportElements()));
		ImageElement logo = (ImageElement) report.getReportHeaderSections().get(0).getReportElements().get(2);
		assertSame(PNG, logo.getImageData());
		assertEquals(HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE,
				report.getPageHeaderSections().get(0).getHiddenConditionType());
		TextElement pageNo = (TextElement) report.getPageFooterSections().get(0).getReportElements().get(0);
		// A print-function template becomes a TextElement flagged as a print function and carrying
		// the function name.
		assertTrue(pageNo.isPrintFunctionElement());
		assertEquals("PAGENO", pageNo.getFunctionName());

		assertEquals(1, report.getSectionLines().size());
		// The copied line's ids resolve to the built sections, not to the template objects.
		assertSame(report.getPageHeaderSections().get(0), report.findSection(report.getSectionLines().get(0).getStartSection()));
		assertSame(report.getPageFooterSections().get(0), report.findSection(report.getSectionLines().get(0).getEndSection()));

		PDFPrintOptions options = new PDFPrintOptions();
		options.fileName = dir.resolve("built.pdf").toString();
		new PDFPrintStrategy().render(report, options);
		try (PDDocument doc = PDDocument.load(new java.io.File(options.fileName))) {
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text.contains("INVOICE") && text.contains("Customer Acme") && text.contains("Item"), text);
			assertTrue(text.contains("Desk") && text.contains("- leg") && text.contains("Lamp"), text);
			// A5 is 148 mm wide against A4's 210 mm and 595 pt, so the expected width is 595 * 148
			// / 210 = 419 pt, with a tolerance of 1.
			assertEquals(595 * 148 / 210, (int) doc.getPage(0).getMediaBox().getWidth(), 1);
		}
	}

	@Test
	public void sectionTableFiltersRowsAndAddsNestedRows() {
		Report report = new ReportBuilder(template(), new Provider()).generateReport("Acme");
		List<IReportElement> detail = report.getReportDetailSections().get(0).getReportElements();
		// the hidden item is left out; the desk is followed by its two parts, both columns
		assertEquals(List.of("Desk", "120.00", "- leg", " ", "- top", " ", "Lamp", "15.50"),
				texts(detail.subList(0, detail.size() - 1)));
		// The first detail element is the Desk row, and its second cell is the price.
		TextElement price = (TextElement) ((CompositeElement) detail.get(0)).getReportElements().get(1);
		assertEquals(ContentType.DOUBLE, price.getContentType());
		// The expected key joins the column data source, the data set and the row index with ##.
		assertEquals("price##items##0", price.key);
	}

	@Test
	public void compositeTableFramesEveryRowWithBorderLines() {
		Report report = new ReportBuilder(template(), new Provider()).generateReport("Acme");
		List<IReportElement> detail = report.getReportDetailSections().get(0).getReportElements();
		// The last detail element is the boxed composite, and its first child is the framed table
		// container.
		CompositeElement container = (CompositeElement) ((CompositeElement) detail.get(detail.size() - 1))
				.getReportElements().get(0);
		assertEquals(CompositeDirection.VERTICAL, container.getDirection());
		// no filtering here: line, row for each of the three items, then a closing line
		assertEquals(7, container.getReportElements().size());
		// Indexes 0, 2, 4 and 6 are horizontal lines of length -2, above, between and below the
		// three item rows.
		for (int i = 0; i < 7; i += 2) {
			LineElement line = (LineElement) container.getReportElements().get(i);
			assertEquals(LineDirection.HORIZONTAL, line.getDirection());
			assertEquals(-2, line.getLength());
		}
		// Index 3 is the "hidden" item row, kept because the framed table shows every row. It has
		// five elements, with vertical lines first and last and the name second.
		List<IReportElement> row = ((CompositeElement) container.getReportElements().get(3)).getReportElements();
		assertEquals(5, row.size());
		assertEquals("hidden", ((TextElement) row.get(1)).getText());
		assertEquals(LineDirection.VERTICAL, ((LineElement) row.get(0)).getDirection());
		assertEquals(LineDirection.VERTICAL, ((LineElement) row.get(4)).getDirection());
	}

	/**
	 * Builds a label whose hidden condition is given a type and the name it tests.
	 */
	static ReportLabelElementTemplate label(String text, HiddenConditionType type, String argument) {
		ReportLabelElementTemplate label = new ReportLabelElementTemplate(text);
		label.hiddenConditionType = type;
		label.hiddenConditionArgument = argument;
		return label;
	}

	@Test
	public void hiddenConditionsDropOrHideElements() {
		ReportTemplate template = new ReportTemplate();
		ReportSectionTemplate section = new ReportSectionTemplate();
		// EMPTY_DATA_SOURCE on "blank" (empty text) and EMPTY_DATA_SET on "none" (0 rows) drop the
		// element entirely, while "customer" has data, so "shown" stays.
		section.reportElements.add(label("dropped: empty source", HiddenConditionType.EMPTY_DATA_SOURCE, "blank"));
		section.reportElements.add(label("dropped: empty set", HiddenConditionType.EMPTY_DATA_SET, "none"));
		section.reportElements.add(label("shown", HiddenConditionType.EMPTY_DATA_SOURCE, "customer"));
		// Without an argument the condition tests the element's own data source. This element is
		// expected to stay, marked hidden with empty text, rather than be dropped.
		ReportTextElementTemplate empty = new ReportTextElementTemplate();
		empty.dataSource = "blank";
		empty.hiddenConditionType = HiddenConditionType.EMPTY_DATA_SOURCE;
		section.reportElements.add(empty);
		// Here the argument, not the element's literal text, decides, so the text is dropped.
		ReportTextElementTemplate emptyArgument = new ReportTextElementTemplate("dropped: argument");
		emptyArgument.hiddenConditionType = HiddenConditionType.EMPTY_DATA_SOURCE;
		emptyArgument.hiddenConditionArgument = "blank";
		section.reportElements.add(emptyArgument);
		// A composite whose condition holds is dropped along with its children.
		CompositeElementTemplate noSet = new CompositeElementTemplate();
		noSet.hiddenConditionType = HiddenConditionType.EMPTY_DATA_SET;
		noSet.hiddenConditionArgument = "none";
		noSet.reportElements.add(new ReportLabelElementTemplate("dropped: composite"));
		section.reportElements.add(noSet);
		// A table whose data set "none" has no rows vanishes, leaving its wrapping composite in
		// place with no children.
		ReportTableElementTemplate noTable = itemsTable(false);
		noTable.dataSet = "none";
		noTable.hiddenConditionType = HiddenConditionType.EMPTY_DATA_SOURCE;
		CompositeElementTemplate tableBox = new CompositeElementTemplate();
		tableBox.reportElements.add(noTable);
		section.reportElements.add(tableBox);
		template.reportDetailSections.add(section);

		List<IReportElement> built = new ReportBuilder(template, new Provider()).generateReport("Acme")
				.getReportDetailSections().get(0).getReportElements();
		// Of the seven elements added, three remain: "shown", the hidden text and the emptied
		// composite.
		assertEquals(3, built.size());
		assertEquals("shown", ((TextElement) built.get(0)).getText());
		TextElement hidden = (TextElement) built.get(1);
		assertTrue(hidden.hidden);
		assertEquals("", hidden.getText());
		assertTrue(((CompositeElement) built.get(2)).getReportElements().isEmpty());
		assertFalse(texts(built).contains("dropped: composite"));
	}
}
