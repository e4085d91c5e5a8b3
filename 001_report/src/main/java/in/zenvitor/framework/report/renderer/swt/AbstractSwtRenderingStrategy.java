/*
 * Lays out and draws a report on SWT pages in pixel units. Subclasses supply the print job, pages,
 * GC, DPI and client area. render runs renderReport twice over the same report: first a dry run
 * that only measures and counts pages into pageCountTotal, then a drawing pass that repeats the
 * same placement, so getPrintFunctionValue can print "Page n / total". Each pass stacks report
 * headers, page headers, detail elements, report footers and page footers down a running y, and
 * starts a new page whenever the next element would reach into the footer band. getRenderer
 * creates one renderer per element and caches it; after both passes the fonts in registry are
 * disposed and the listeners are notified.
 */
package in.zenvitor.framework.report.renderer.swt;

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
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.model.SRectangle;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IPrintOptions;
import in.zenvitor.framework.report.renderer.IRenderer;
import in.zenvitor.framework.report.renderer.IRenderingCompleteListener;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;

/**
 * All the methods in this class will return size in pixel only. So, at the time
 * of drawing, all the elements must be expanded (multiply by expansion factor)
 * with respect to resolution
 */
public abstract class AbstractSwtRenderingStrategy implements IRenderingStrategy {
	protected ICustomReport report;
	protected SPoint dpi;
	/**
	 * When true, report margins are millimeters and are scaled by DPI / 25.4; when false they are
	 * used as pixels unchanged.
	 */
	protected boolean sizeInMillimeter = false;
	protected IPrintOptions printOptions;
	/**
	 * Set only when the print options are SwtPrintOptions; logPrintInfo appends to it when it is
	 * present.
	 */
	private StringBuffer printLogBuffer;
	/**
	 * During the dry run this holds the GC created at the start and is used for all measuring; in
	 * the drawing pass it is replaced after every startPage.
	 */
	protected GC activeGC;
	
	/**
	 * Every font in this map is disposed, and the map is cleared, by disposeResources at the end
	 * of render.
	 */
	public Map<String, Font> registry = new HashMap<String, Font>();
	
	private final List<IRenderingCompleteListener> listeners = new Vector<IRenderingCompleteListener>();
	
	/**
	 * One-based current page. It is reset to 1 before each pass and incremented on every page
	 * break, including breaks inside drawReportSection.
	 */
	private int pageCounter = 1;
	/**
	 * Copied from pageCounter at the end of the dry run; stays 0 until the first dry run has
	 * finished.
	 */
	private int pageCountTotal;
	/**
	 * True while counting pages: elements are measured and y advances, but nothing is drawn and
	 * endPage/startPage are skipped.
	 */
	private boolean dryRunForPageCount;
	

	/**
	 * startJob runs only at the start of the dry run, together with the first startPage and
	 * createGC, and the drawing pass continues on that same job, page and GC. In the drawing pass
	 * each page break calls endPage, then startPage, then createGC, and endJob is called only at
	 * the end of that pass.
	 */
	protected abstract void startJob();

	protected abstract void endJob() throws Exception;

	protected abstract void startPage();

	protected abstract void endPage();

	protected abstract GC createGC();

	protected abstract SPoint getDPI();
	
	protected abstract SRectangle getClientArea();
	
	@Override
	public void render(ICustomReport report, IPrintOptions printToFile) throws Exception {
		// Both passes run the same layout, so the pages counted in the dry run match the pages
		// drawn in the second pass; resetting pageCounter makes each pass start on page 1.
		pageCounter=1;
		dryRunForPageCount=true;
		renderReport(report, printToFile);
		
		pageCounter=1;
		dryRunForPageCount=false;
		renderReport(report, printToFile);
		
		disposeResources();
	}

	public void renderReport(ICustomReport report, IPrintOptions printToFile) throws Exception {
		// The millimeter flag must be set before the DPI multipliers below are used.
		setSizeInMillimeter(report.isSizeInMillimeter());
		
		this.printOptions = printToFile;
		
		createPrintLogWriter();
		this.report = report;
		
		if (dryRunForPageCount) {
			startJob();
			startPage();
			activeGC = createGC();
		}
		
		// dpi is read again on each pass, before any margin is converted.
		dpi = getDPI();
		
		/*
		 * Revised co-ordinates of root page
		 */
		float pageLeft = (float) (report.getLeftMargin() * getWidthDPIMultiplier());
		// Margins are converted to pixels here: at 300 DPI with sizes in millimeters, a 10 mm left
		// margin gives 10 × 300 / 25.4 ≈ 118 px, and x starts there.
		float x = pageLeft;
		float pageTop = (float) (report.getTopMargin() * getHeightDPIMultiplier());
		float y = pageTop;
		SRectangle clientArea = getClientArea();
		System.out.println("Client Area : "+clientArea.width+", "+clientArea.height);
		// The usable area is the client area minus both margins. pageWidth and pageHeight keep
		// this full box for drawing the border lines, while clientWidth and clientHeight shrink
		// further below.
		float clientWidth = (float) (clientArea.width - report.getLeftMargin() * getWidthDPIMultiplier() - report.getRightMargin() * getWidthDPIMultiplier());
		float pageWidth = clientWidth;
		float clientHeight = (float) (clientArea.height - report.getTopMargin() * getHeightDPIMultiplier() - report.getBottomMargin() * getHeightDPIMultiplier());
		float pageHeight = clientHeight;
		
		if (!dryRunForPageCount) {
			drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
		}
		
		// The top and left border lines push the start of content inward by their extents, and the
		// bottom and right lines reduce the usable height and width.
		if (report.getTopLine() != null) {
			SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getTopLine())).getExtent(activeGC, pageWidth, clientHeight);
			y += pt.y;
		}

		if (report.getLeftLine() != null) {
			SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getLeftLine())).getExtent(activeGC, clientWidth, clientHeight);
			x += pt.x;
		}

		if (report.getBottomLine() != null) {
			SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getBottomLine())).getExtent(activeGC, clientWidth, clientHeight);
			clientHeight -= pt.y;
		}

		if (report.getRightLine() != null) {
			SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getRightLine())).getExtent(activeGC, clientWidth, clientHeight);
			clientWidth -= pt.x;
		}
		
		// pointPF includes the last-page-only footers and sets where the final footers go.
		// pointPFExcLastOnly is the band reserved at the bottom of every other page.
		SPoint pointPF = getExtent(report.getPageFooterSections(), clientWidth, clientHeight);
		SPoint pointPFExcLastOnly = getPageFooterExtentExcludingLastPageOnlyFooters(clientWidth, clientHeight);
		
		// Report headers are drawn once, on the first page, before the page headers.
		for (IReportSection section : report.getReportHeaderSections()) {
			SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
			
			drawReportSection(section, x, y, clientWidth, clientHeight);
			
			y += point.y;
		}
		
		for (IReportSection section : report.getPageHeaderSections()) {
			// A section marked SHOW_ONLY_ON_FIRST_PAGE is skipped on every page except page 1.
			if (pageCounter != 1 && section.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
				continue;
			}
			SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
			
			drawReportSection(section, x, y, clientWidth, clientHeight);
			
			y += point.y;
		}
		
		for (IReportSection section : report.getReportDetailSections()) {
			
			int sectionCount = section.getReportElements().size();
			
			for (int sectionItr = 0; sectionItr < sectionCount; sectionItr++) {
				System.out.println("Processing Section: " + sectionItr);
				IReportElement element = section.getReportElements().get(sectionItr);
				SPoint point = ((IReportElementSwtRenderer) getRenderer(element)).getExtent(activeGC, clientWidth, clientHeight);
				// The break limit is the top of the footer band, in absolute y. With clientHeight
				// 1000, a footer band of 80 and a top margin of 50 the limit is 970, so an element
				// of height 100 at y 900 (1000 > 970) starts a new page. Both sides are truncated
				// to int, so 970.4 against 970.9 does not break.
				if (((int) (y + point.y)) > (int) (clientHeight - pointPFExcLastOnly.y + report.getTopMargin() * getHeightDPIMultiplier())) {
					System.out.println("Starting New Page.");
					// The footers are placed at the top of the reserved band, not directly under
					// the last content.
					y = (float) (clientHeight - pointPFExcLastOnly.y + report.getTopMargin() * getHeightDPIMultiplier());
					/*
					 * Printing Page Footers
					 */
					for (IReportSection pfsection : report.getPageFooterSections()) {
						SPoint pointpf = getRequiredPrintingArea(pfsection, clientWidth, clientHeight);
						// Footers shown only on the last page are left off the intermediate pages;
						// their height is measured before this check but is not used.
						if (pfsection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
							continue;
						}
						
						drawReportSection(pfsection, x, y, clientWidth, clientHeight);
						
						y += pointpf.y;
					}

					// The new page starts its content at the top margin.
					y = (float) (report.getTopMargin() * getHeightDPIMultiplier());

					if (!dryRunForPageCount) {
						// Section lines are drawn for the page being closed, before endPage.
						// firstPage is true only when that page is page 1.
						drawSectionLines(clientWidth, clientHeight, pageCounter == 1, false);
					}
					
					if(!dryRunForPageCount){
						endPage();
						startPage();
						activeGC = createGC();
					}
					
					if (!dryRunForPageCount) {
						drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
					}
					
					if (report.getTopLine() != null) {
						SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getTopLine())).getExtent(activeGC, clientWidth, clientHeight);
						y += pt.y;
					}
					// The counter is raised before the headers are drawn, so the first-page-only
					// check sees the new page number.
					pageCounter++;
					for (IReportSection sectionpf : report.getPageHeaderSections()) {
						if (pageCounter != 1 && sectionpf.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
							continue;
						}
						SPoint pointph = getRequiredPrintingArea(sectionpf, clientWidth, clientHeight);
						
						drawReportSection(sectionpf, x, y, clientWidth, clientHeight);
						
						y += pointph.y;
					}
				}

				boolean splitContent = false;
				// After any page break, an element that still does not fit is split if it is
				// composite. A non-composite element that is still too tall is drawn at y anyway
				// and extends past the limit.
				if (((int) (y + point.y)) > (int) (clientHeight - pointPFExcLastOnly.y + report.getTopMargin() * getHeightDPIMultiplier()) && element instanceof ICompositeElement) {
					splitContent = true;
				}
				if (splitContent) {
					ICompositeElement ceToSplit = (ICompositeElement) element;
					Vector<IReportElement> splitElements = new Vector<IReportElement>();
					// The composite is flattened one level. For example, children [text, vertical
					// composite of three rows, horizontal composite] give five pieces: the text,
					// the three rows and the horizontal composite whole. Deeper nesting inside the
					// pieces is kept.
					for (IReportElement cea : ceToSplit.getReportElements()) {
						if (!(cea instanceof ICompositeElement)) {
							splitElements.add(cea);
						} else {
							ICompositeElement ice = (ICompositeElement) cea;
							if (ice.getDirection() == CompositeDirection.HORIZONTAL) {
								splitElements.add(ice);
							} else {
								splitElements.addAll(ice.getReportElements());
							}
						}
					}

					System.out.println("Processing Split Element. ");
					for (int splitElementCounter = 0; splitElementCounter < splitElements.size(); splitElementCounter++) {
						IReportElement splitelement = splitElements.get(splitElementCounter);
						// Each piece is measured on its own, so point now holds that piece's size.
						point = ((IReportElementSwtRenderer) getRenderer(splitelement)).getExtent(activeGC, clientWidth, clientHeight);

						// Each piece gets the same page-break sequence as a whole element:
						// reserved footers, section lines, a new page, the border, the top line
						// offset and the page headers.
						if (((int) (y + point.y)) > (int) (clientHeight - pointPFExcLastOnly.y + report.getTopMargin() * getHeightDPIMultiplier())) {
							System.out.println("Starting New Page.");
							y = (float) (clientHeight - pointPFExcLastOnly.y + report.getTopMargin() * getHeightDPIMultiplier());
							/*
							 * Printing Page Footers
							 */
							for (IReportSection pfsection : report.getPageFooterSections()) {
								SPoint pointpf = getRequiredPrintingArea(pfsection, clientWidth, clientHeight);
								if (pfsection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
									continue;
								}
								
								drawReportSection(pfsection, x, y, clientWidth, clientHeight);
								
								y += pointpf.y;
							}
							y = (float) (report.getTopMargin() * getHeightDPIMultiplier());

							if (!dryRunForPageCount) {
								drawSectionLines(clientWidth, clientHeight, pageCounter == 1, false);
							}
							
							if(!dryRunForPageCount){
								endPage();
								startPage();
								activeGC = createGC();
							}
							
							if (!dryRunForPageCount) {
								drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
							}
							
							if (report.getTopLine() != null) {
								SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getTopLine())).getExtent(activeGC, clientWidth, clientHeight);
								y += pt.y;
							}
							pageCounter++;
							for (IReportSection sectionpf : report.getPageHeaderSections()) {
								if (pageCounter != 1 && sectionpf.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
									continue;
								}
								SPoint pointph = getRequiredPrintingArea(sectionpf, clientWidth, clientHeight);
								
								drawReportSection(sectionpf, x, y, clientWidth, clientHeight);
								
								y += pointph.y;
							}
						}
						if (!dryRunForPageCount) {
							((IReportElementSwtRenderer) getRenderer(splitelement)).drawElement(activeGC, x, y, clientWidth, clientHeight);
						}
						// y advances in both passes, so the dry-run pagination matches what is
						// drawn.
						y = y + point.y;
					}
				} else {
					if (!dryRunForPageCount) {
						((IReportElementSwtRenderer) getRenderer(element)).drawElement(activeGC, x, y, clientWidth, clientHeight);
					}
					// An element that fits, or that cannot be split, is drawn whole and y moves
					// past it.
					y = y + point.y;
				}
			}
		}

		/*
		 * Printing Last Page Footers
		 */
		float footerYPos = (float) (clientHeight - pointPF.y + report.getTopMargin() * getHeightDPIMultiplier());
		// If the content and the report footers would reach into that taller band, the normal
		// footers are closed off and one more page is started for the report and final footers.
		SPoint pointRF = getExtent(report.getReportFooterSections(), clientWidth, clientHeight);
		// The report footers are measured as one block. For example, y 850 plus report footers of
		// 100 gives 950 > 930, so one more page is opened for them.
		if (y + pointRF.y > footerYPos) {

			System.out.println("Starting New Page.");
			y = (float) (clientHeight - pointPFExcLastOnly.y + report.getTopMargin() * getHeightDPIMultiplier());

			for (IReportSection pfsection : report.getPageFooterSections()) {
				SPoint pointpf = getRequiredPrintingArea(pfsection, clientWidth, clientHeight);
				if (pfsection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE) {
					continue;
				}

				drawReportSection(pfsection, x, y, clientWidth, clientHeight);

				y += pointpf.y;
			}
			y = (float) (report.getTopMargin() * getHeightDPIMultiplier());

			if (!dryRunForPageCount) {
				drawSectionLines(clientWidth, clientHeight, pageCounter == 1, false);
			}
			if (!dryRunForPageCount) {
				endPage();
				startPage();
				activeGC = createGC();
			}
			if (!dryRunForPageCount) {
				drawPageBorder(report, pageLeft, pageTop, pageWidth, pageHeight);
			}
			
			if (report.getTopLine() != null) {
				SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getTopLine())).getExtent(activeGC, clientWidth, clientHeight);
				y += pt.y;
			}

			pageCounter++;
			for (IReportSection sectionpf : report.getPageHeaderSections()) {
				if (pageCounter != 1 && sectionpf.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
					continue;
				}
				SPoint pointph = getRequiredPrintingArea(sectionpf, clientWidth, clientHeight);

				drawReportSection(sectionpf, x, y, clientWidth, clientHeight);
				y += pointph.y;
			}
		}

		// The report footers follow directly under the last content, on whichever page that is.
		for (IReportSection section : report.getReportFooterSections()) {
			SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);
			
			drawReportSection(section, x, y, clientWidth, clientHeight);
			
			y += point.y;
		}
		
		// Every page footer, including the last-page-only footers, is drawn from footerYPos, so
		// the band ends at the bottom of the usable area.
		y = footerYPos;
		for (IReportSection section : report.getPageFooterSections()) {
			SPoint point = getRequiredPrintingArea(section, clientWidth, clientHeight);

			drawReportSection(section, x, y, clientWidth, clientHeight);

			y += point.y;
		}

		/*
		 * Drawing Section Lines
		 */
		if (!dryRunForPageCount) {
			// lastPage is true only here, for the final page.
			drawSectionLines(clientWidth, clientHeight, pageCounter == 1, true);
		}

		if (!dryRunForPageCount) {
			endJob();
		}
		
		if(dryRunForPageCount){
			// The dry run's final page number becomes the total used in "Page n / total".
			pageCountTotal=pageCounter;
		}
	}

	/**
	 * The bottom and right lines are placed at the far edges of the page box given by the caller.
	 * Every page drawn here also gets the watermark.
	 */
	private void drawPageBorder(ICustomReport report, float pageLeft, float pageTop, float pageWidth, float pageHeight) {
		if (report.getTopLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getTopLine())).drawElement(activeGC, pageLeft, pageTop, pageWidth, pageHeight);
		}

		if (report.getBottomLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getBottomLine())).drawElement(activeGC, pageLeft, pageTop + pageHeight, pageWidth, pageHeight);
		}

		if (report.getLeftLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getLeftLine())).drawElement(activeGC, pageLeft, pageTop, pageWidth, pageHeight);
		}

		if (report.getRightLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getRightLine())).drawElement(activeGC, pageLeft + pageWidth, pageTop, pageWidth, pageHeight);
		}

		// Drawing Water Mark
		if (report.getWaterMark() != null && report.getWaterMark().getImageData() != null) {
			// The watermark is centered in the full client area, ignoring margins. With a client
			// width of 800 and an image 200 wide, wmLeft is (800 − 200) / 2 = 300. Scaling is
			// turned off before measuring, so the extent comes from the image itself.
			SRectangle clientArea = getClientArea();
			report.getWaterMark().setScalable(false);
			SPoint pt = ((ImageElementSwtRenderer) getRenderer(report.getWaterMark())).getExtent(activeGC, clientArea.width, clientArea.height);
			float wmLeft = (clientArea.width - pt.x) / 2.0F;
			float wmTop = (clientArea.height - pt.y) / 2.0F;
			((ImageElementSwtRenderer) getRenderer(report.getWaterMark())).drawElement(activeGC, wmLeft, wmTop, pt.x, pt.y);
		}
	}

	/**
	 * Returns the widest element and the summed element heights over all page footer sections,
	 * except those marked SHOW_ONLY_ON_LAST_LAGE.
	 */
	private SPoint getPageFooterExtentExcludingLastPageOnlyFooters(float clientWidth, float clientHeight) {
		float x = 0;
		float y = 0;
		for (IReportSection section : report.getPageFooterSections()) {
			if(section.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE){
				continue;
			}
			for (IReportElement element : section.getReportElements()) {
				SPoint point = ((IReportElementSwtRenderer) getRenderer(element)).getExtent(activeGC, clientWidth, clientHeight);
				x = x > point.x ? x : point.x;
				y += point.y;
			}
		}
		return new SPoint(x, y);
	}

	/**
	 * Recomputes the margin box from the current client area and draws only the four border lines,
	 * with no watermark; drawReportSection uses it after its own page breaks.
	 */
	private void drawPageBorder() {
		float x = (float) (report.getLeftMargin() * getWidthDPIMultiplier());
		float y = (float) (report.getTopMargin() * getHeightDPIMultiplier());
		SRectangle clientArea = getClientArea();
		float clientWidth = (float) (clientArea.width - report.getLeftMargin() * getWidthDPIMultiplier() - report.getRightMargin() * getWidthDPIMultiplier());
		float clientHeight = (float) (clientArea.height - report.getTopMargin() * getHeightDPIMultiplier() - report.getBottomMargin() * getHeightDPIMultiplier());

		if (report.getTopLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getTopLine())).drawElement(activeGC, x, y, clientWidth, clientHeight);
		}

		if (report.getBottomLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getBottomLine())).drawElement(activeGC, x, y + clientHeight, clientWidth, clientHeight);
		}

		if (report.getLeftLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getLeftLine())).drawElement(activeGC, x, y, clientWidth, clientHeight);
		}

		if (report.getRightLine() != null) {
			((LineElementSwtRenderer) getRenderer(report.getRightLine())).drawElement(activeGC, x + clientWidth, y, clientWidth, clientHeight);
		}
	}
	
	/**
	 * Runs once, after the drawing pass; listeners are told done only after the fonts are
	 * released.
	 */
	private void disposeResources() {
		for (Font f : registry.values()) {
			f.dispose();
		}
		registry.clear();
		
		for (IRenderingCompleteListener listener : listeners) {
			listener.done();
		}
	}

	/**
	 * With any other kind of print options the buffer field is left as it was.
	 */
	private void createPrintLogWriter() {
		if (printOptions instanceof SwtPrintOptions)
			printLogBuffer = ((SwtPrintOptions) printOptions).printLogBuffer;
	}

	/**
	 * dpi is fetched on first use when it is still null, so this can be called before renderReport
	 * has set it.
	 */
	protected double getWidthDPIMultiplier() {
		if (dpi == null) {
			dpi = getDPI();
		}

		// Converts millimeters to pixels: at 96 DPI, 96 / 25.4 ≈ 3.78 px per mm. Otherwise sizes
		// are already pixels and the factor is 1.
		if (sizeInMillimeter) {
			return (dpi.x / 25.4);// 25.4 - one inch is 25.4 mm
		} else {
			return 1;
		}
	}

	/**
	 * Uses dpi.y, so a device with different horizontal and vertical DPI scales each axis
	 * separately.
	 */
	protected double getHeightDPIMultiplier() {
		if (dpi == null) {
			dpi = getDPI();
		}

		if (sizeInMillimeter) {
			return (dpi.y / 25.4);// 25.4 - one inch is 25.4 mm
		} else {
			return 1;
		}
	}

	/**
	 * A section can flow onto a new page here. Such a page gets a border but no page headers or
	 * footers, and its limit ignores the footer height. It is called in both passes and draws only
	 * in the drawing pass, so pageCounter advances in both and the page total includes these pages.
	 */
	private void drawReportSection(IReportSection section, float x, float y, float maxWidth, float maxHeight) {
		for (IReportElement element : section.getReportElements()) {
			SPoint point = ((IReportElementSwtRenderer) getRenderer(element)).getExtent(activeGC, maxWidth,
					maxHeight);
			// The limit here is the whole usable height plus the top margin, without the footer
			// band. With maxHeight 1000 and a top margin of 50, an element ending past 1050 moves
			// to a new page.
			if ((int) (y + point.y) > (int) (maxHeight + (float) (report.getTopMargin() * getHeightDPIMultiplier()))) {
				// y is a local copy, so only the rest of this section continues from the top of
				// the new page.
				y = (float) (report.getTopMargin() * getHeightDPIMultiplier());
				if(!dryRunForPageCount){
					endPage();
					startPage();
					activeGC = createGC();
				}
				pageCounter++;
				if (!dryRunForPageCount) {
					drawPageBorder();
				}
				if (report.getTopLine() != null) {
					SPoint pt = ((LineElementSwtRenderer) getRenderer(report.getTopLine())).getExtent(activeGC,
							maxWidth, maxHeight);
					y += pt.y;
				}
			}
			
			if(!dryRunForPageCount){
				((IReportElementSwtRenderer) getRenderer(element)).drawElement(activeGC, x, y, maxWidth, maxHeight);
			}
				// y advances in both passes, so the breaks found in the dry run happen again when
				// drawing.
				y += point.y;
		}
	}

	/**
	 * Gives the widest element and the stacked height. Elements of sizes 100×20 and 150×30 give
	 * (150, 50).
	 */
	private SPoint getRequiredPrintingArea(IReportSection section, float maxWidth, float maxHeight) {
		float x = 0;
		float y = 0;
		for (IReportElement element : section.getReportElements()) {
			SPoint point = ((IReportElementSwtRenderer) getRenderer(element)).getExtent(activeGC, maxWidth,
					maxHeight);
			x = x > point.x ? x : point.x;
			y += point.y;
		}
		return new SPoint(x, y);
	}

	/**
	 * Same measurement as getRequiredPrintingArea, summed over a list of sections; it is used for
	 * both the page footers and the report footers.
	 */
	private SPoint getExtent(List<? extends IReportSection> pageFooterSections, float maxWidth, float maxHeight) {
		float x = 0;
		float y = 0;
		for (IReportSection section : pageFooterSections) {
			for (IReportElement element : section.getReportElements()) {
				SPoint point = ((IReportElementSwtRenderer) getRenderer(element)).getExtent(activeGC, maxWidth,
						maxHeight);
				x = x > point.x ? x : point.x;
				y += point.y;
			}
		}
		return new SPoint(x, y);
	}

	/**
	 * Each section line renderer receives the first and last page flags, to decide how it is drawn
	 * at the page edges.
	 */
	private void drawSectionLines(float maxWidth, float maxHeight, boolean firstPage, boolean lastPage) {
		for (ISectionLine line : report.getSectionLines()) {
			((ISectionLineSwtRenderer) getRenderer(line)).drawElement(activeGC, maxWidth, maxHeight, firstPage,
					lastPage);
		}
	}

	/**
	 * Renderers are cached per element in a HashMap, so the same renderer serves both passes and
	 * any later render on this strategy.
	 */
	private final Map<Object, IRenderer> map = new HashMap<Object, IRenderer>();

	@Override
	public IRenderer getRenderer(IElement element) {
		IRenderer printer = map.get(element);
		if (printer != null){
			return printer;
		}
		
		// These checks are independent, so when an element matches more than one type, the last
		// match wins.
		if (element instanceof TextElement) {
			printer = new TextElementSwtRenderer((ITextElement) element, this);
		}
		if (element instanceof LineElement) {
			printer = new LineElementSwtRenderer((LineElement) element, this);
		}
		if(element instanceof CompositeElement){
			printer = new CompositeElementSwtRenderer((CompositeElement) element, this);
		}
		if(element instanceof ISectionLine){
			printer = new SectionLineSwtRenderer((ISectionLine) element, this, report);
		}
		if(element instanceof IReportSection){
			printer = new ReportSectionSwtRenderer((IReportSection) element, this);
		}
		if(element instanceof IImageElement){
			printer = new ImageElementSwtRenderer((IImageElement) element, this);
		}
		
		// When no type matches, null is stored and returned; since a null lookup counts as a miss,
		// the checks repeat on every such call.
		map.put(element, printer);
		
		return printer;
	}

	public boolean isSizeInMillimeter() {
	    return sizeInMillimeter;
    }

	public void setSizeInMillimeter(boolean sizeInMillimeter) {
	    this.sizeInMillimeter = sizeInMillimeter;
    }

	/**
	 * Each value is appended as its own line, and only when a log buffer is present.
	 */
	void logPrintInfo(String val) {
		if (printLogBuffer != null) {
			printLogBuffer.append(val + "\n");
		}
	}

	/**
	 * Listeners are called once per render, after both passes and after the fonts are disposed.
	 */
	public void addListener(IRenderingCompleteListener listener) {
		listeners.add(listener);
	}

	public String getPrintFunctionValue(ITextElement element) {
		/*
		 * Code for Page Counting
		 */
		if(pageCountTotal>1 && element.getFunctionName().equals("PAGENO")){
			return "Page "+pageCounter + " / "+pageCountTotal;
		}
		return "";
}
}
