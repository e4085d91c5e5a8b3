/*
 * Draws a vertical line for a section-line element, running from a start section to an end section
 * of the report at a fixed horizontal position. It finds both sections by id and turns each into a
 * distance from the top of the printable area. To do so it adds up the heights of the header or
 * footer sections stacked before it, as measured by section renderers from the print strategy. It
 * then converts those distances into PDF coordinates using the margins and DPI multipliers.
 * First-page-only headers and last-page-only footers count only on the page where they print, so
 * the same element can give a different line on each page.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.IReportSection;
import in.zenvitor.framework.report.SectionLineElement;
import in.zenvitor.framework.report.model.template.HiddenConditionType;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.eclipse.swt.SWT;

public class SectionLinePdfRenderer implements ISectionLinePdfRenderer 
{
	SectionLineElement element;
	PDFPrintStrategy pdfPrintStrategy;
	ICustomReport report;
	PDDocument doc;
	
	public SectionLinePdfRenderer(PDDocument doc, SectionLineElement element, PDFPrintStrategy pdfPrintStrategy, ICustomReport report)
	{
		this.element = element;
		this.pdfPrintStrategy = pdfPrintStrategy;
		this.report = report;
		this.doc = doc;
	}
	
	@Override
	public void drawElement(PDPageContentStream contentStream, float maxWidth, float maxHeight,boolean firstPage, boolean lastPage) throws Exception 
	{
		// A missing end section is replaced further down by the section that follows the start.
		IReportSection startSection = report.findSection(element.getStartSection()), endSection = report.findSection(element.getEndSection());
		
		// On pages after the first, a line whose start and end are both first-page-only sections
		// is not drawn at all.
		if (!firstPage)
		{
			if (startSection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE && endSection != null &&
					endSection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)
				return;
			// Use the nearest section before this one that is also shown on later pages
			if (startSection.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE &&
					report.isPageHeader(startSection.getSectionId()))
			{
				// Walks back to the nearest earlier section that is not first-page-only. When there
				// is none, startSection becomes null and the line starts at the top of the page.
				IReportSection sectionBefore = report.findSectionBefore(startSection.getSectionId()); 
				while (sectionBefore != null && sectionBefore.getHiddenConditionType() == HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)
				{
					sectionBefore = report.findSectionBefore(sectionBefore.getSectionId());
				}
				startSection = sectionBefore;
			}
		}
		IReportSectionPdfRenderer startSectionPrinter = (IReportSectionPdfRenderer) pdfPrintStrategy.getRenderer(startSection);
		float yStart = 0;
		// yStart is the start section's own height only when the start position is SWT.BOTTOM;
		// otherwise it is 0.
		if (startSection != null && element.getStartPosition() == SWT.BOTTOM)
		{
			yStart = startSectionPrinter.getExtent(doc, maxWidth, maxHeight).y;
		}
		
		// The replacement follows the element's own start id, even when startSection was moved
		// back to an earlier section above.
		if (endSection == null)
		{
			endSection = report.findSectionAfter(element.getStartSection());
			
		}
		IReportSectionPdfRenderer endSectionPrinter = (IReportSectionPdfRenderer) pdfPrintStrategy.getRenderer(endSection);
		// This own-height value stays for sections outside the header and footer branches below,
		// and for report footers until the final conversion.
		float yEnd = endSectionPrinter.getExtent(doc, maxWidth, maxHeight).y;
		
		// Sums the report header sections above the start section. The start section itself is
		// added only when the start position is SWT.BOTTOM. For example, with headers of heights 20
		// and 30 and the second as start, yStart is 20, or 50. Matching here is by reference, not
		// by id.
		if (startSection != null && report.isReportHeader(startSection.getSectionId()))
		{
			float y = 0;
			int i=0;
			while (i<report.getReportHeaderSections().size())
			{
				IReportSection rh = report.getReportHeaderSections().get(i);
				if (rh == startSection)
				{
					if (element.getStartPosition() == SWT.BOTTOM)
						y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(rh)).getExtent(doc, maxWidth, maxHeight).y;	
					break;
				}
				y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(rh)).getExtent(doc, maxWidth, maxHeight).y;
				i++;
			}
			yStart = y;
		}
		else if (startSection != null && report.isPageHeader(startSection.getSectionId()))
		{
			float y = 0;
			// On the first page every report header prints above the page headers, so all their
			// heights come first.
			if (firstPage)
			{
				for (int i=0;i<report.getReportHeaderSections().size();i++)
				{
					IReportSection rh = report.getReportHeaderSections().get(i);
					y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(rh)).getExtent(doc, maxWidth, maxHeight).y;
				}
			}
			for (int i=0;i<report.getPageHeaderSections().size();i++)
			{
				IReportSection pf = report.getPageHeaderSections().get(i);
				// On later pages, first-page-only page headers add no height and cannot match the
				// start section.
				if (firstPage || pf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)
				{
					if (pf == startSection)
					{
						if (element.getStartPosition() == SWT.BOTTOM)
						{
							y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(pf)).getExtent(doc, maxWidth, maxHeight).y;
						}
						break;
					}
					y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(pf)).getExtent(doc, maxWidth, maxHeight).y;					
				}
				
			}
			yStart = y;
		}
		
		// The end is placed the same way as the start, but matched by section id and positioned by
		// the element's end position.
		if (report.isReportHeader(endSection.getSectionId()))
		{
			float y = 0;
			int i=0;
			while (i<report.getReportHeaderSections().size())
			{
				IReportSection rh = report.getReportHeaderSections().get(i);
				if (rh.getSectionId().equals(endSection.getSectionId()))
				{
					if (element.getEndPosition() == SWT.BOTTOM)
						y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(rh)).getExtent(doc, maxWidth, maxHeight).y;	
					break;
				}
				y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(rh)).getExtent(doc, maxWidth, maxHeight).y;
				i++;
			}
			yEnd = y;
		}
		else if (report.isPageHeader(endSection.getSectionId()))
		{
			float y = 0;
			if (firstPage)
			{
				for (int i=0;i<report.getReportHeaderSections().size();i++)
				{
					IReportSection rh = report.getReportHeaderSections().get(i);
					y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(rh)).getExtent(doc, maxWidth, maxHeight).y;
				}
			}
			// As for the start, first-page-only page headers take no space on other pages.
			int i=0;
			while (i<report.getPageHeaderSections().size())
			{
				IReportSection ph = report.getPageHeaderSections().get(i);
				if (ph.getSectionId().equals(endSection.getSectionId()))
				{
					if (element.getEndPosition() == SWT.BOTTOM)
						y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(ph)).getExtent(doc, maxWidth, maxHeight).y;
					break;
				}
				if (firstPage || ph.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_FIRST_PAGE)
					y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(ph)).getExtent(doc, maxWidth, maxHeight).y;
				i++;
			}
			yEnd = y;
		}
		else if (!report.isReportFooter(endSection.getSectionId()) && report.isPageFooter(endSection.getSectionId()))
		{
			float y = 0;
			// Page footers stack up from the page bottom, so the sum runs from the last footer
			// back to the end section and includes it whatever the end position. With footers of
			// heights 15 and 25 and the first as end, y is 25 + 15 = 40. Last-page-only footers
			// count only on the last page.
			for (int i=report.getPageFooterSections().size()-1;i>=0;i--)
			{
				IReportSection pf = report.getPageFooterSections().get(i);
				if (lastPage || pf.getHiddenConditionType() != HiddenConditionType.SHOW_ONLY_ON_LAST_LAGE)
				{
					y += ((IReportSectionPdfRenderer)pdfPrintStrategy.getRenderer(pf)).getExtent(doc, maxWidth, maxHeight).y;					
				}
				
				if (pf == endSection)
				{
					break;
				}	
			}
			yEnd =  y;
		}

		// A footer end is still a distance from the bottom; with a header start or no start it
		// becomes a distance from the top, e.g. maxHeight 700 and 40 give 660.
		if ((startSection == null || report.isPageHeader(startSection.getSectionId()) || report.isReportHeader(startSection.getSectionId())) &&
				(report.isPageFooter(endSection.getSectionId()) || report.isReportFooter(endSection.getSectionId())))
			yEnd = maxHeight - yEnd;
		// Start and end share one x, so the line is vertical at (position + left margin) × width
		// multiplier.
		float lineStartX = (element.getPosition() * pdfPrintStrategy.getWidthDPIMultiplier()) + (report.getLeftMargin() * pdfPrintStrategy.getWidthDPIMultiplier());
		// PDF y grows upward, so the top-based offset and the scaled top margin are subtracted
		// from the media box height, e.g. 842 − 50 − 10 × 1.5 = 777.
		float lineStartY = pdfPrintStrategy.page.getMediaBox().getHeight()- yStart - (report.getTopMargin()* pdfPrintStrategy.getHeightDPIMultiplier());
		contentStream.moveTo(lineStartX, lineStartY);
		float lineEndX = (element.getPosition() * pdfPrintStrategy.getWidthDPIMultiplier()) + (report.getLeftMargin() * pdfPrintStrategy.getWidthDPIMultiplier());
		float lineEndY = pdfPrintStrategy.page.getMediaBox().getHeight()- yEnd- (report.getTopMargin() * pdfPrintStrategy.getHeightDPIMultiplier());
		contentStream.lineTo(lineEndX,lineEndY);
		contentStream.stroke();
		System.out.println("Section Line at: "+ lineStartX + " "+ lineStartY + " "+ lineEndX + " "+ lineEndY);
	}

}
