package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.IReportSection;
import in.zenvitor.framework.report.ISectionLine;
import in.zenvitor.framework.report.model.template.HiddenConditionType;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;

/**
 * Draws a vertical line at the element's position. It runs between y values derived from the start
 * and end sections and the header and footer sections before them.
 */
public class SectionLineSwtRenderer implements ISectionLineSwtRenderer {
	
	ISectionLine element;
	IRenderingStrategy engine;
	ICustomReport report;
	
	public SectionLineSwtRenderer(ISectionLine element, IRenderingStrategy strategy, ICustomReport report) {
		this.element = element;
		this.engine = strategy;
		this.report = report;
	}
	/**
	 * Here the two floats act as the width and height limits handed to section extents.
	 */
	@Override
	public void drawElement(GC gc, float maxWidth, float maxHeight,
			boolean firstPage, boolean lastPage) {
		AbstractSwtRenderingStrategy strategy = (AbstractSwtRenderingStrategy) engine;
		
		IReportSection startSection = report.findSection(element.getStartSection());
		IReportSection endSection = report.findSection(element.getEndSection());
		
		// On later pages, first-page-only sections are not printed. A line between two of them is
		// skipped, and a first-page-only page-header start moves back to the nearest earlier
		// section that is shown. When there is none, startSection becomes null and the line starts
		// at the top of the page.
		if (!firstPage) {
			if (startSection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE
					&& endSection != null
					&& endSection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
			    return;
			}
			
			if (startSection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE &&
			    report.isPageHeader(startSection.getSectionId())) {
			    IReportSection sectionBefore = report.findSectionBefore(startSection.getSectionId());
			    while (sectionBefore != null && 
			            sectionBefore.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
			        sectionBefore = report.findSectionBefore(sectionBefore.getSectionId());
			    }
			    startSection = sectionBefore;
			}
		}
		
		// A start position of SWT.BOTTOM means the line starts at the bottom edge of the start
		// section; any other value means its top edge.
		float yStart = 0;
		//start y = sum of heights of sections till start section
		if(startSection != null && element.getStartPosition() == SWT.BOTTOM)
			yStart = ((IReportSectionSwtRenderer)engine.getRenderer(startSection)).getExtent(gc, maxWidth, maxHeight).y;
		
		// With no end section, the line ends at the section after the start.
		if(endSection == null)
			endSection = report.findSectionAfter(element.getStartSection());
		
		// Default end is the end section's own height. The header and footer branches below
		// replace it.
		float yEnd = ((IReportSectionSwtRenderer)engine.getRenderer(endSection)).getExtent(gc, maxWidth, maxHeight).y;
		
		// In report headers, the offset is the sum of the headers above the start, plus the start
		// itself when it is SWT.BOTTOM.
		if(startSection != null && report.isReportHeader(startSection.getSectionId()))
		{
			float y = 0;
			
			for (int i = 0; i < report.getReportHeaderSections().size(); i++) {

				IReportSection rh = report.getReportHeaderSections().get(i);

				if(!rh.getSectionId().equals(startSection.getSectionId()))
				{
					y += ((IReportSectionSwtRenderer)engine.getRenderer(rh)).getExtent(gc, maxWidth, maxHeight).y;
					continue;
				}
				
				if(element.getStartPosition() == SWT.BOTTOM)
					y += ((IReportSectionSwtRenderer)engine.getRenderer(rh)).getExtent(gc, maxWidth, maxHeight).y;
				break;
			}

			yStart = y;
		}
		else if(startSection != null && report.isPageHeader(startSection.getSectionId()))
		{
			float y = 0;
			
			// Report headers sit above the page headers only on the first page.
			if(firstPage)
			{
				//add sizes of report headers
				for (int i = 0; i < report.getReportHeaderSections().size(); i++) {

					IReportSection rh = report.getReportHeaderSections().get(i);
					y += ((IReportSectionSwtRenderer)engine.getRenderer(rh)).getExtent(gc, maxWidth, maxHeight).y;
				}
			}
			
			for(int i=0; i<report.getPageHeaderSections().size(); i++)
			{
				IReportSection ph = report.getPageHeaderSections().get(i);

				// First-page-only page headers take no space on later pages.
				if(!firstPage && ph.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
				    continue;
				}

				if(ph.getSectionId().equals(startSection.getSectionId()))
				{
					if(element.getStartPosition() == SWT.BOTTOM)
						y += ((IReportSectionSwtRenderer)engine.getRenderer(ph)).getExtent(gc, maxWidth, maxHeight).y;
					break;
				}
				y += ((IReportSectionSwtRenderer)engine.getRenderer(ph)).getExtent(gc, maxWidth, maxHeight).y;
			}

			yStart = y;
		}
		
		if(report.isReportHeader(endSection.getSectionId()))
		{
			float y = 0;
			
			for(int i=0; i<report.getReportHeaderSections().size(); i++)
			{
				IReportSection rh = report.getReportHeaderSections().get(i);
				
				if(!rh.getSectionId().equals(endSection.getSectionId()))
				{
					y += ((IReportSectionSwtRenderer)engine.getRenderer(rh)).getExtent(gc, maxWidth, maxHeight).y;
					continue;
				}
				
				if(element.getEndPosition() == SWT.BOTTOM)
					y += ((IReportSectionSwtRenderer)engine.getRenderer(rh)).getExtent(gc, maxWidth, maxHeight).y;
				break;
			}

			yEnd = y;
		}
		else if(report.isPageHeader(endSection.getSectionId()))
		{
			float y = 0;
			
			if(firstPage)
			{
				//add sizes of report headers
				for (int i = 0; i < report.getReportHeaderSections().size(); i++) {
					IReportSection rh = report.getReportHeaderSections().get(i);
					y += ((IReportSectionSwtRenderer)engine.getRenderer(rh)).getExtent(gc, maxWidth, maxHeight).y;
				}
			}
			
			for(int i=0; i<report.getPageHeaderSections().size(); i++)
			{
				IReportSection ph = report.getPageHeaderSections().get(i);

				if(!firstPage && ph.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE) {
				    continue;
				}

				if(ph.getSectionId().equals(endSection.getSectionId()))
				{
					if(element.getEndPosition() == SWT.BOTTOM)
						y += ((IReportSectionSwtRenderer)engine.getRenderer(ph)).getExtent(gc, maxWidth, maxHeight).y;
					break;
				}

				y += ((IReportSectionSwtRenderer)engine.getRenderer(ph)).getExtent(gc, maxWidth, maxHeight).y;
				
			}

			yEnd = y;
		}
		else if(report.isReportFooter(endSection.getSectionId()))
		{
		}
		else if(report.isPageFooter(endSection.getSectionId()))
		{
			float y = 0;
			
			// Footers are summed from the page bottom upward, through the end section.
			// Last-page-only footers count only on the last page.
			for(int i=report.getPageFooterSections().size()-1; i>=0; i--)
			{
				IReportSection pf = report.getPageFooterSections().get(i);

				if(lastPage || pf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE)
					y += ((IReportSectionSwtRenderer)engine.getRenderer(pf)).getExtent(gc, maxWidth, maxHeight).y;
				
				//check if current section is endSection
				if(pf.getSectionId().equals(endSection.getSectionId()))
					break;
			}

			yEnd = y;
		}
		
		// The footer sum is a distance from the bottom, so it is turned into one from the top. For
		// example, 1000 - 120 = 880.
		if((startSection == null || report.isPageHeader(startSection.getSectionId()) || report.isReportHeader(startSection.getSectionId())) && 
				(report.isPageFooter(endSection.getSectionId()) ||	report.isReportFooter(endSection.getSectionId()))){
			yEnd = maxHeight - yEnd;
		}
		
		gc.setLineStyle(SWT.LINE_SOLID);
		gc.setLineWidth(1);
		
		// Margins are in report units and scaled together with the position; only y gets the top
		// margin.
		float x1 = (float) ((element.getPosition() + report.getLeftMargin()) * strategy.getWidthDPIMultiplier()); 
		float y1 = (float) (yStart + (report.getTopMargin() * strategy.getHeightDPIMultiplier()));
		float y2 = (float) (yEnd + (report.getTopMargin() * strategy.getHeightDPIMultiplier()));
		
		String logInfo = "SECTION LINE " + x1 + ", " + y1 + ", " + x1 + ", " + y2;

		System.out.println(logInfo);
		//Lines should be drawn with different widths in reviews screen and paper
		//For lines there is just one width supplied for both. Hence dpi is incorporated.
		gc.setLineWidth((1 * gc.getDevice().getDPI().x) / 96); //1 -> Line width 1px.
		
		gc.drawLine((int)x1, (int)y1, (int)x1, (int)y2);
		
		strategy.logPrintInfo(logInfo);
	}

}
