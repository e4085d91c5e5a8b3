/*
 * Measures a report section's height for PDF layout by asking the print strategy for the renderer
 * of each of the section's elements and adding up their heights. The first result is cached in
 * extent, so later calls return it unchanged whatever document or size limits they pass.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.IReportSection;

import org.apache.pdfbox.pdmodel.PDDocument;

public class ReportSectionPdfRenderer implements IReportSectionPdfRenderer{

	IReportSection element;
	PDFPrintStrategy pdfPrintStrategy;
	SPoint extent;
	
	public ReportSectionPdfRenderer(IReportSection element, PDFPrintStrategy pdfPrintStrategy)
	{
		this.element = element;
		this.pdfPrintStrategy = pdfPrintStrategy;
	}
	
	@Override
	public SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception 
	{
		if (extent != null)
			return extent;
		float y = 0;
		for (IReportElement reportElement : element.getReportElements())
		{
			IReportElementPdfRenderer printer = (IReportElementPdfRenderer) pdfPrintStrategy.getRenderer(reportElement);
			SPoint point = printer.getExtent(doc, maxWidth, maxHeight);
			y += point.y;
		}
		// Width is left at 0, so elements of heights 12 and 18 give an extent of (0, 30).
		extent = new SPoint(0, y);
		System.out.println(" Section Height : " + element.getClass().getSimpleName() + " "+ y);
		
		return extent;
	}
	

}
