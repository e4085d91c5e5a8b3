/*
 * Lays out a report onto PDF pages with PDFBox and saves it to the file name in the print options.
 * render runs renderReport twice: a dry run that measures elements, moves a y cursor down the page
 * and counts page breaks without drawing, then a real pass that repeats the same layout while
 * drawing and adding pages, so page-number text can show the total. Measuring and drawing go
 * through per-element renderers that getRenderer builds and caches. Those renderers share this
 * object's document, current page, content stream and page counter. Output order is report
 * headers, page headers, detail elements with page breaks, report footers, then page footers.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.ICompositeElement;
import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.IElement;
import in.zenvitor.framework.report.IImageElement;
import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.IReportSection;
import in.zenvitor.framework.report.ISectionLine;
import in.zenvitor.framework.report.ITextElement;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.SectionLineElement;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.UnicodeFontUtil;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.renderer.IPrintOptions;
import in.zenvitor.framework.report.renderer.IRenderer;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.eclipse.swt.graphics.Point;

public class PDFPrintStrategy implements IRenderingStrategy {

	/**
	 * Set again on every renderReport call; drawSectionLines reads it, and line and section-line
	 * renderers receive it when they are created.
	 */
	private ICustomReport report;
	public PDFPrintOptions options;
	/**
	 * Stream for the page being filled. It is replaced at each page break, and drawPageBorder and
	 * drawReportSection write through this field, so it must be reassigned before they run.
	 */
	public PDPageContentStream contentStream;
	/**
	 * Current page. createPage replaces it, and the watermark code centres on its media box.
	 */
	public PDPage page;
	protected Point dpi;
	public PDDocument doc;
	private PDFont unicodeFont;

	/**
	 * One-based number of the page being laid out. getPrintFunctionValue reads it while elements
	 * are drawn, so it must be advanced before the next page's headers are drawn.
	 */
	private int pageCounter = 1;
	/**
	 * Page count from the dry run; it stays 0 until the first dry run finishes.
	 */
	private int pageCountTotal;

	/**
	 * When true, every draw call and page creation is skipped and only the y cursor and
	 * pageCounter advance.
	 */
	private boolean dryRunForPageCount;

	/**
	 * The dry run fills pageCountTotal, and the real pass draws. Both passes must make the same
	 * break decisions for the total to match the pages produced.
	 */
	@Override
	public void render(ICustomReport report, IPrintOptions options) throws Exception
	{
		dryRunForPageCount = true;
		renderReport(report, options);
		pageCounter = 1;
		
		dryRunForPageCount = false;
		renderReport(report, options);
	}

	/**
	 * Both passes use this one routine. The dry run creates the document and first page; the real
	 * pass reuses them and adds further pages at each break.
	 */
	public void renderReport(ICustomReport report, IPrintOptions options) throws Exception {

		try {
			pageCounter = 1;
			this.report = report;
			sizeInMillimeter= report.isSizeInMillimeter();
			this.options = (PDFPrintOptions)options;
			
			if(dryRunForPageCount)
			{
				doc = new PDDocument();
				createPage(report);
				doc.addPage(page);
			}
			PDFont font = PDType1Font.TIMES_ROMAN;
			float fontSize = 12;
			// OVERWRITE replaces any existing content on the page, so the real pass starts drawing
			// on a blank first page even though that page came from the dry run. The false
			// argument turns off stream compression.
			contentStream = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.OVERWRITE, false);
			contentStream.setFont(font, fontSize);

			PDRectangle pageSize = page.getMediaBox(); // Get page size
			System.out.println("Client Area Media Box: " + pageSize.getWidth() + ", " + pageSize.getHeight());

			// PDF user space has 72 units per inch, which the millimetre multipliers below rely
			// on.
			dpi = new Point(72, 72);

			// The cast truncates the margin offset to whole points. For example, a 10 mm margin
			// gives 28.35, which becomes 28.
			float x = (int) (report.getLeftMargin() * getWidthDPIMultiplier());
			float y = (int) (report.getTopMargin() * getHeightDPIMultiplier());

			float pageLeft = x;
			float pageTop = y;
			// Drawable width between the left and right margins. The border-line adjustments below
			// shrink it further but leave pageWidth unchanged.
			float clientWidth = pageSize.getWidth() - (report.getLeftMargin() * getWidthDPIMultiplier()) - (report.getRightMargin() * getWidthDPIMultiplier());
			float pageWidth = clientWidth;
			float clientHeight = pageSize.getHeight() - (report.getTopMargin() * getHeightDPIMultiplier()) - (report.getBottomMargin() * getHeightDPIMultiplier());
			float pageHeight = clientHeight;

			if(!dryRunForPageCount)
				drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);

			// Border lines take space from the client area: top and left lines push the start of
			// content inward, while bottom and right lines reduce the available height and width.
			if (report.getTopLine() != null) {
				SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getTopLine())).getExtent(doc, pageWidth, clientHeight);
				y += pt.y;
			}
			if (report.getLeftLine() != null) {
				SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getLeftLine())).getExtent(doc, clientWidth, clientHeight);
				x += pt.x;
			}
			if (report.getBottomLine() != null) {
				SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getBottomLine())).getExtent(doc, clientWidth, clientHeight);
				clientHeight -= pt.y;
			}
			if (report.getRightLine() != null) {
				SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getRightLine())).getExtent(doc, clientWidth, clientHeight);
				clientWidth -= pt.x;
			}

			// pointPF covers every footer and places the final page's footers. pointPFExcLastOnly
			// leaves out last-page-only footers and is the space reserved at the bottom of every
			// page that ends in a break.
			SPoint pointPF = getExtent(report.getPageFooterSections(), clientWidth, clientHeight);
			SPoint pointPFExcLastOnly = getPageFooterExtentExcludingLastPageOnlyFooters(report.getPageFooterSections(), clientWidth, clientHeight);

			// First Section
			for (IReportSection section : report.getReportHeaderSections()) {
				
				// pageCounter was just reset to 1, so this condition holds for every report header
				// section.
				if ((pageCounter == 1) || (section.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)) {
					SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
					if(!dryRunForPageCount)
						drawReportSection(section, x, y, clientWidth, clientHeight);
					y += point.y;
				}
			}

			// Second Section
			for (IReportSection section : report.getPageHeaderSections()) {

				if ((pageCounter == 1) || (section.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)) {

					SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
					
					if(!dryRunForPageCount)
						drawReportSection(section, x, y, clientWidth, clientHeight);
					y += point.y;
				}
			}

			// Detail section (Various)
			for (IReportSection section : report.getReportDetailSections()) {
				// Detail sections are laid out element by element rather than as whole sections,
				// so a page break can fall between two elements of one section.
				for (IReportElement element : section.getReportElements()) {
					IReportElementPdfRenderer elementPrinter = (IReportElementPdfRenderer) getRenderer(element);
					SPoint point = elementPrinter.getExtent(doc, clientWidth, clientHeight);

					// Example: with clientHeight 700, a 50-point reserved footer and y at 600, an
					// 80-point element reaches 680, which exceeds 650, so the page is closed
					// first.
					if (y + point.y > (clientHeight - pointPFExcLastOnly.y)) { // Check if new y value is more than height after leaving space for PageFooters, excluding it's last one, if any

						// Footers go just below the reserved area, offset by the bottom margin.
						// After they are drawn, y restarts at the top margin for the new page.
						y = clientHeight - pointPFExcLastOnly.y + (report.getBottomMargin() * getHeightDPIMultiplier());
						// Print Page Footer
						for (IReportSection pfsection : report.getPageFooterSections()) {
							// Last-page-only footers are skipped on pages ending in a break,
							// matching the space held back by pointPFExcLastOnly.
							if (pfsection.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
								SPoint pointpf = getRequiredPrintingArea(pfsection, clientWidth, clientHeight);
								
								if(!dryRunForPageCount)
									drawReportSection(pfsection, x, y, clientWidth, clientHeight);
								y += pointpf.y;
							}
						}
						y = report.getTopMargin() * getHeightDPIMultiplier();
						
						// Section lines are drawn on the page being closed, with firstPage true
						// only while it is still page 1.
						if(!dryRunForPageCount)
							drawSectionLines(contentStream, clientWidth, clientHeight, pageCounter == 1, false);

						if(!dryRunForPageCount)
						{
							createPage(report);
							doc.addPage(page);
							// Closing the old stream ends drawing on the previous page. The new
							// stream is bound to the page that createPage just stored.
							contentStream.close();
							contentStream = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.OVERWRITE, false);
							contentStream.setFont(font, fontSize);

							drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
						}
						
						if (report.getTopLine() != null) {
							SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getTopLine())).getExtent(doc, clientWidth, clientHeight);
							y += pt.y;
						}

						// The counter is advanced before the new page's headers are drawn, so any
						// page-number text in them shows the new page.
						pageCounter++;
						for (IReportSection sectionpf : report.getPageHeaderSections()) {
							if ((pageCounter == 1) || (sectionpf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)) {

								SPoint pointph = getRequiredPrintingArea(sectionpf, clientWidth, clientHeight);
								if (sectionpf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
									
									if(!dryRunForPageCount)
										drawReportSection(sectionpf, x, y, clientWidth, clientHeight);
									y += pointph.y;
								}
							}
						}
					}

					boolean splitContent = false;
					// A composite element that still overruns after any break, measured against
					// the footer limit plus the top margin with both sides truncated to int, is
					// split into smaller pieces. An element that is not composite is drawn whole
					// even if it overruns.
					if (((int) (y + point.y) > (int) ((clientHeight - pointPFExcLastOnly.y) + (report.getTopMargin() * getHeightDPIMultiplier()))) && (element instanceof ICompositeElement)) {
						splitContent = true;
					}

					if (splitContent) {
						ICompositeElement ceToSplit = (ICompositeElement) element;
						Vector<IReportElement> splitElements = new Vector<IReportElement>();

						// Splitting goes down one level only. Children of a vertical composite are
						// added individually, a horizontal composite child stays whole as one row,
						// and plain children are kept as they are.
						for (IReportElement cea : ceToSplit.getReportElements()) {
							if (cea instanceof ICompositeElement) {
								ICompositeElement ice = (ICompositeElement) cea;
								if (ice.getDirection() == CompositeDirection.HORIZONTAL) {
									splitElements.add(ice);
								} else {
									splitElements.addAll(ice.getReportElements());
								}

							} else {
								splitElements.add(cea);
							}
						}
						System.out.println("Processing Split Element. ");
						for (int splitElementCounter = 0; splitElementCounter < splitElements.size(); splitElementCounter++) {
							IReportElement splitelement = splitElements.get(splitElementCounter);
							elementPrinter = (IReportElementPdfRenderer) getRenderer(splitelement);
							point = elementPrinter.getExtent(doc, clientWidth, clientHeight);

							// Each piece gets the same break check as a whole element, so a long
							// vertical composite can spread over several pages.
							if (y + point.y > (clientHeight - pointPFExcLastOnly.y)) {
								y = clientHeight - pointPFExcLastOnly.y + (report.getBottomMargin() * getHeightDPIMultiplier());

								for (IReportSection pfsection : report.getPageFooterSections()) {
									if (pfsection.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
										SPoint pointpf = getRequiredPrintingArea(pfsection, clientWidth, clientHeight);
										
										if(!dryRunForPageCount)
											drawReportSection(pfsection, x, y, clientWidth, clientHeight);
										y += pointpf.y;
									}
								}

								y = report.getTopMargin() * getHeightDPIMultiplier();
								
								if(!dryRunForPageCount)
								{	
									// Page Break Processing
									drawSectionLines(contentStream, clientWidth, clientHeight, pageCounter == 1, false);

									createPage(report);
									doc.addPage(page);
									contentStream.close();
									contentStream = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.OVERWRITE, false);
									contentStream.setFont(font, fontSize);
									drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
								}
								
								if (report.getTopLine() != null) {
									SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getTopLine())).getExtent(doc, clientWidth, clientHeight);
									y += pt.y;
								}
								pageCounter++;
								for (IReportSection sectionpf : report.getPageHeaderSections()) {
									if ((pageCounter == 1) || (sectionpf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)) {

										SPoint pointph = getRequiredPrintingArea(sectionpf, clientWidth, clientHeight);
										if (sectionpf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
											
											if(!dryRunForPageCount)
												drawReportSection(sectionpf, x, y, clientWidth, clientHeight);
											y += pointph.y;
										}
									}
								}
							}

							// getRenderer returns the cached instance, so this is the same
							// renderer that measured the piece above.
							IReportElementPdfRenderer elementPrinter2 = (IReportElementPdfRenderer) getRenderer(splitelement);
							if(!dryRunForPageCount)
								elementPrinter2.drawElement(doc, contentStream, x, y, clientWidth, clientHeight);
							y += point.y;

						}
					} else {
						IReportElementPdfRenderer elementPrinter2 = (IReportElementPdfRenderer) getRenderer(element);
						if(!dryRunForPageCount)
							elementPrinter2.drawElement(doc, contentStream, x, y, clientWidth, clientHeight);
						y += point.y;
					}
				}
			}
			// Top of the final page's footer block, measured from the page's bottom edge using
			// every footer. Example: an 842-point page with 60 points of footers and a 20-point
			// bottom margin gives 762.
			float footerYPos = pageSize.getHeight() - pointPF.y - (report.getBottomMargin() * getHeightDPIMultiplier());

			// If content and report footers reach the final footers, one extra page is started so
			// the report footers and the full footer set fit.
			SPoint pointRF = getExtent(report.getReportFooterSections(), clientWidth, clientHeight);
			if (y + pointRF.y > footerYPos) {
				y = (clientHeight - pointPFExcLastOnly.y) + (report.getBottomMargin() * getHeightDPIMultiplier());

				for (IReportSection pfsection : report.getPageFooterSections()) {
					if (pfsection.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
						SPoint pointpf = getRequiredPrintingArea(pfsection, clientWidth, clientHeight);
						
						if(!dryRunForPageCount)
							drawReportSection(pfsection, x, y, clientWidth, clientHeight);
						y += pointpf.y;
					}
				}

				y = report.getTopMargin() * getHeightDPIMultiplier();
				if(!dryRunForPageCount)
				{
					// Page Break Processing
					drawSectionLines(contentStream, clientWidth, clientHeight, pageCounter == 1, false);

					createPage(report);
					doc.addPage(page);
					contentStream.close();
					contentStream = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.OVERWRITE, false);
					contentStream.setFont(font, fontSize);
					drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
				}
				if (report.getTopLine() != null) {
					SPoint pt = ((LineElementPdfRenderer)getRenderer(report.getTopLine())).getExtent(doc, clientWidth, clientHeight);
					y += pt.y;
				}

				pageCounter++;
				for (IReportSection sectionpf : report.getPageHeaderSections()) {
					if ((pageCounter == 1) || (sectionpf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)) {

						SPoint pointph = getRequiredPrintingArea(sectionpf, clientWidth, clientHeight);
						if (sectionpf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
							
							if(!dryRunForPageCount)
								drawReportSection(sectionpf, x, y, clientWidth, clientHeight);
							y += pointph.y;
						}
					}
				}
			}

			// Report Footer
			for (IReportSection section : report.getReportFooterSections()) {

				SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
				if(!dryRunForPageCount)
					drawReportSection(section, x, y, clientWidth, clientHeight);
				y += point.y;
			}

			// The final footers always start at footerYPos, whatever height the content reached.
			// This loop has no hidden-condition check, so last-page-only footers appear here.
			y = footerYPos;
			for (IReportSection section : report.getPageFooterSections()) {

				SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
				
				if(!dryRunForPageCount)
					drawReportSection(section, x, y, clientWidth, clientHeight);
				y += point.y;
			}

			if(!dryRunForPageCount)
			{
				// lastPage is true only for this final call, and firstPage is true when the report
				// fits on one page.
				drawSectionLines(contentStream, clientWidth, clientHeight, pageCounter == 1, true);
				contentStream.close();
				doc.save(this.options.fileName);
			}

			// Saved only after a complete dry run, so page-number text in the real pass sees the
			// final count.
			if(dryRunForPageCount)
			    pageCountTotal = pageCounter;
			
		}
		finally
		{
			// The dry run leaves the document open because the real pass keeps drawing into it.
			if(!dryRunForPageCount)
			{
				if (contentStream != null) {
					contentStream.close();
				}
				if (doc != null) {
					doc.close();
				}
			}
		}
	}

	/**
	 * Returns the widest element as x and the summed element heights as y, counting only sections
	 * not marked last-page-only. Example: footers of 20 and 30 points, where the second is
	 * last-page-only, give y = 20.
	 */
	private SPoint getPageFooterExtentExcludingLastPageOnlyFooters(List<? extends IReportSection> sections, float maxWidth, float maxHeight) throws Exception {

		float x = 0;
		float y = 0;
		for (IReportSection section : sections) {
			if (section.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
				for (IReportElement element : section.getReportElements()) {
					IReportElementPdfRenderer elementPrinter = (IReportElementPdfRenderer) getRenderer(element);
					SPoint point = elementPrinter.getExtent(doc, maxWidth, maxHeight);

					x = x > point.x ? x : point.x;
					y += point.y;
				}
			}
		}

		return new SPoint(x, y);
	}

	/**
	 * Border lines are placed at the page margins, not the narrowed client area: the bottom line
	 * at pageTop + pageHeight and the right line at pageLeft + pageWidth.
	 */
	private void drawPageBorder(ICustomReport report, float pageLeft, float pageTop, float pageWidth, float pageHeight) throws Exception {

		if (report.getTopLine() != null) {
			((LineElementPdfRenderer)getRenderer(report.getTopLine())).drawElement(doc, contentStream, pageLeft, pageTop, pageWidth, pageHeight);
		}
		if (report.getBottomLine() != null) {

			((LineElementPdfRenderer)getRenderer(report.getBottomLine())).drawElement(doc, contentStream, pageLeft, pageTop + pageHeight, pageWidth, pageHeight);
		}
		if (report.getLeftLine() != null) {

			((LineElementPdfRenderer)getRenderer(report.getLeftLine())).drawElement(doc, contentStream, pageLeft, pageTop, pageWidth, pageHeight);
		}
		if (report.getRightLine() != null) {
			((LineElementPdfRenderer)getRenderer(report.getRightLine())).drawElement(doc, contentStream, pageLeft + pageWidth, pageTop, pageWidth, pageHeight);

		}

		// For Watermark, on every page
		if (report.getWaterMark() != null && report.getWaterMark().getImageData() != null) {
			PDRectangle pageSize = page.getMediaBox();
			SPoint pt = ((ImageElementPdfRenderer)getRenderer(report.getWaterMark())).getExtent(doc, pageSize.getWidth(), pageSize.getHeight());
			// The watermark is centred on the whole media box, ignoring margins. Example: a 200 by
			// 100 image on a 595 by 842 page gives left 197.5 and top 371.
			float wmLeft = (pageSize.getWidth() - pt.x) / 2;
			float wmTop = (pageSize.getHeight() - pt.y) / 2;
			((ImageElementPdfRenderer)getRenderer(report.getWaterMark())).drawElement(doc, contentStream, wmLeft, wmTop, pt.x, pt.y);
		}
		// End of WaterMark
	}

	/**
	 * Turns the report's paper size name into a new page stored in the page field. A null or
	 * unrecognised name gives A4.
	 */
	private void createPage(ICustomReport report) {
		
		String pageSizeInReport=report.getPaperSize();
		pageSizeInReport=pageSizeInReport!=null?pageSizeInReport:"A4";
		
		if (pageSizeInReport.equals("A4")) {
			page = new PDPage(PDRectangle.A4);
		} else if(pageSizeInReport.equals("A4_LANDSCAPE")) {
			
			// Landscape sizes swap the portrait width and height.
			PDRectangle rect = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
			page = new PDPage(rect);
			
		} else if (pageSizeInReport.equals("A5")) {
			page = new PDPage(PDRectangle.A5);
		} else if(pageSizeInReport.equals("A5_LANDSCAPE")) {
			
			PDRectangle rect = new PDRectangle(PDRectangle.A5.getHeight(), PDRectangle.A5.getWidth());
			page = new PDPage(rect);
			
		} else if (pageSizeInReport.equals("A6")) {
			page = new PDPage(PDRectangle.A6);
		} else if(pageSizeInReport.equals("A6_LANDSCAPE")) {
			
			PDRectangle rect = new PDRectangle(PDRectangle.A6.getHeight(), PDRectangle.A6.getWidth());
			page = new PDPage(rect);
			
		} else if(pageSizeInReport.equals("58MM")) {
			
			// A4 is 210 mm wide, so A4 width divided by 210 is points per millimetre. 58 mm then
			// gives about 164.4 points, on an A4-high page.
			PDRectangle rect = new PDRectangle((PDRectangle.A4.getWidth()/210)*58,PDRectangle.A4.getHeight());
			page = new PDPage(rect);			
		}else if(pageSizeInReport.equals("72MM")) {
			
			PDRectangle rect = new PDRectangle((PDRectangle.A4.getWidth()/210)*72,PDRectangle.A4.getHeight());
			page = new PDPage(rect);			
		}else if(pageSizeInReport.equals("80MM")) {
			
			PDRectangle rect = new PDRectangle((PDRectangle.A4.getWidth()/210)*80,PDRectangle.A4.getHeight());
			page = new PDPage(rect);			
		}else if(pageSizeInReport.equals("100MM")) {
			
			PDRectangle rect = new PDRectangle((PDRectangle.A4.getWidth()/210)*100,PDRectangle.A4.getHeight());
			page = new PDPage(rect);			
		}
		
		else {
			page = new PDPage(PDRectangle.A4);
		}
	}

	/**
	 * Stacks the section's elements downward from y. The caller advances its own cursor using
	 * getRequiredPrintingArea, because changes to y here stay local.
	 */
	private void drawReportSection(IReportSection section, float x, float y, float maxWidth, float maxHeight) throws Exception {

		for (IReportElement element : section.getReportElements()) {
			IReportElementPdfRenderer elementPrinter = (IReportElementPdfRenderer) getRenderer(element);
			SPoint point = elementPrinter.getExtent(doc, maxWidth, maxHeight);

			elementPrinter.drawElement(doc, contentStream, x, y, maxWidth, maxHeight);
			
			y += point.y;
		}
	}

	/**
	 * Each section line decides for itself, from the firstPage and lastPage flags, how it is drawn
	 * on the page being closed.
	 */
	private void drawSectionLines(PDPageContentStream cntStream, float maxWidth, float maxHeight, boolean firstPage, boolean lastPage) throws Exception {

		for (ISectionLine line : report.getSectionLines()) {
			
			ISectionLinePdfRenderer elementPrinter = (ISectionLinePdfRenderer) getRenderer(line);
			elementPrinter.drawElement(cntStream, maxWidth, maxHeight, firstPage, lastPage);
		}
	}

	/**
	 * Width is the widest element and height is the sum of element heights. A section with no
	 * elements gives (0, 0).
	 */
	private SPoint getRequiredPrintingArea(IReportSection section, float maxWidth, float maxHeight) throws Exception {

		float x = 0;
		float y = 0;
		for (IReportElement element : section.getReportElements()) {
			IReportElementPdfRenderer elementPrinter = (IReportElementPdfRenderer) getRenderer(element);
			SPoint point = elementPrinter.getExtent(doc, maxWidth, maxHeight);

			x = x > point.x ? x : point.x;
			y += point.y;
		}

		return new SPoint(x, y);
	}

	/**
	 * Same measure as getRequiredPrintingArea, summed over all the given sections. An empty list
	 * gives (0, 0).
	 */
	private SPoint getExtent(List<? extends IReportSection> sections, float maxWidth, float maxHeight) throws Exception {

		float x = 0;
		float y = 0;
		for (IReportSection section : sections) {
			for (IReportElement element : section.getReportElements()) {
				IReportElementPdfRenderer elementPrinter = (IReportElementPdfRenderer) getRenderer(element);
				SPoint point = elementPrinter.getExtent(doc, maxWidth, maxHeight);

				x = x > point.x ? x : point.x;
				y += point.y;
			}
		}

		return new SPoint(x, y);
	}

	/**
	 * One renderer per element, kept for this object's lifetime, so both passes and repeated calls
	 * reuse them. Lookups depend on the elements' equals and hashCode.
	 */
	private final Map<IElement, IRenderer> map = new HashMap<IElement, IRenderer>();

	@Override
	public IRenderer getRenderer(IElement element) {
		// A cached null is returned here as well, so an element matching none of the types below
		// keeps getting null.
		IRenderer printer = map.get(element);
		if (printer != null) {
			return printer;
		}
		// The checks are not exclusive. If an element matches several types, the last matching
		// check decides the renderer.
		if (element instanceof TextElement) {
			printer = new TextElementPdfRenderer((ITextElement) element, this);
		}
		if (element instanceof LineElement) {
			printer = new LineElementPdfRenderer((LineElement) element, this, report);
		}
		if (element instanceof CompositeElement) {
			printer = new CompositeElementPdfRenderer((CompositeElement) element, this);
		}
		if (element instanceof ISectionLine) {
			printer = new SectionLinePdfRenderer(doc, (SectionLineElement) element, this, report);
		}
		if (element instanceof IReportSection) {
			printer = new ReportSectionPdfRenderer((IReportSection) element, this);
		}
		if (element instanceof IImageElement) {
			printer = new ImageElementPdfRenderer((IImageElement) element, this);
		}

		map.put(element, printer);
		return printer;
	}

	protected boolean sizeInMillimeter = false;

	/**
	 * In millimetre mode this is 72 / 25.4, about 2.835 points per mm; otherwise a fixed factor
	 * applies. Example: 100 units become about 75.07 points.
	 */
	float getWidthDPIMultiplier() {
		if (sizeInMillimeter) {
			return (float) (dpi.x / 25.4);
		} else {
			return 0.7506628f;
		}
	}

	float getHeightDPIMultiplier() {
		if (sizeInMillimeter) {
			return (float) (dpi.y / 25.4);
		} else {
			return 0.750347f;
		}
	}

	public PDFont getUnicodeFont() 
	{
		// The font is loaded into the current document once and cached. If loading fails, Times
		// Roman is used and cached instead.
		if(unicodeFont==null)
		{
			try {
				unicodeFont = new UnicodeFontUtil().getUnicodeFont(doc);
			} catch (IOException e) {
				e.printStackTrace();
				unicodeFont=PDType1Font.TIMES_ROMAN;
			}
		}
		return unicodeFont;
	}

	/**
	 * Returns "Page n / total" only for the PAGENO function, and only when the dry run counted
	 * more than one page. In every other case, including the dry run of a first render, it returns
	 * an empty string.
	 */
	public String getPrintFunctionValue(ITextElement element) {
		
		if(pageCountTotal>1)
		{
			if(element.getFunctionName().equals("PAGENO"))
			{
				return "Page "+pageCounter+" / "+pageCountTotal;
			}
		}
		
		return "";
	}
}
