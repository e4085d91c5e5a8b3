/*
 * Lays out and draws a composite element's children in a PDF, either side by side or stacked.
 * getExtent measures each child through the renderer the print strategy supplies. It sums the
 * sizes along the layout direction, keeps the largest across it, and then applies the composite's
 * own limits. drawElement walks the same children in order and draws each one at a running
 * position that advances by that child's measured extent. Positions count from the page top; the
 * child renderers flip them into PDF coordinates.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.ILineElement;
import in.zenvitor.framework.report.IReportElement;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

public class CompositeElementPdfRenderer implements IReportElementPdfRenderer {
	private final CompositeElement element;
	SPoint extent;
	private final PDFPrintStrategy engine;
	float m_width = -1;
	float m_height = -1;
	public CompositeElementPdfRenderer(CompositeElement element, PDFPrintStrategy pdfPrintStrategy) {
		this.element = element;
		this.engine = pdfPrintStrategy;
		this.m_width = element.getWidth() == -1 ? -1 : (element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier());
		this.m_height = element.getHeight() == -1 ? -1 : (element.getHeight() * pdfPrintStrategy.getHeightDPIMultiplier());
	}

	@Override
	public SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception {
		// The first result is cached, so later calls return it even when they pass different
		// bounds.
		if (extent != null)
			return extent;
		// A fixed width or height narrows the bounds the children are measured against, e.g. width
		// 40 at multiplier 2.5 with maxWidth 90 leaves 90.
		if (element.getWidth()!=-1) {
			maxWidth = ((element.getWidth() * engine.getWidthDPIMultiplier()) > maxWidth) ? maxWidth : (element.getWidth() * engine.getWidthDPIMultiplier());
		}
		if (element.getHeight()!=-1) {
			maxHeight = ((element.getHeight() * engine.getHeightDPIMultiplier()) > maxHeight) ? maxHeight : (element.getHeight() * engine.getHeightDPIMultiplier());
		}

		extent = new SPoint(0, 0);

		for (IReportElement reportElement : element.getReportElements()) {
			IReportElementPdfRenderer renderer = (IReportElementPdfRenderer) engine.getRenderer(reportElement);
			SPoint pt = renderer.getExtent(doc, maxWidth, maxHeight);
			if (element.getDirection() == CompositeDirection.HORIZONTAL) {
				extent.x += pt.x;
				extent.y = (extent.y > pt.y) ? extent.y : pt.y;
			}
			else { //VERTICAL
				extent.y += pt.y;
				extent.x = (extent.x > pt.x) ? extent.x: pt.x;
			}
		}
		 
		if (extent.x > maxWidth) {
			extent.x = maxWidth;
		}
		
		if (extent.y > maxHeight) {
			extent.y = maxHeight;
		}
				
		// The minimum height applies only when there is no fixed height. It is set after clamping,
		// so it can exceed maxHeight; minHeight 10 at multiplier 2.5 gives 25.
		if (element.getHeight()==-1 && extent.y < element.getMinHeight() * engine.getHeightDPIMultiplier()) {
			extent.y = (int)(element.getMinHeight() * engine.getHeightDPIMultiplier());
		}
		
		if (element.getWidth()!=-1) {
			extent.x = (int) ((element.getWidth() * engine.getWidthDPIMultiplier())<maxWidth ? (element.getWidth() * engine.getWidthDPIMultiplier()):maxWidth);
		}
		if (element.getHeight()!=-1) {
			extent.y = (int) ((element.getHeight() * engine.getHeightDPIMultiplier())<maxHeight ? (element.getHeight() * engine.getHeightDPIMultiplier()):maxHeight);
		}
		
		return extent;
	}

	@Override
	public void drawElement(PDDocument doc,PDPageContentStream contentStream, float x, float y, float maxWidth, float maxHeight) throws Exception {
		if (element.getWidth()!=-1) {
			maxWidth = ((element.getWidth() * engine.getWidthDPIMultiplier()) > maxWidth) ? maxWidth : (element.getWidth() * engine.getWidthDPIMultiplier());
		}
		
		for (IReportElement reportElement : element.getReportElements()) {
			IReportElementPdfRenderer renderer = (IReportElementPdfRenderer) engine.getRenderer(reportElement);
			SPoint pt = renderer.getExtent(doc, maxWidth, maxHeight);
			// A line of length -2 is drawn over the whole composite extent, which comes from the
			// cache once getExtent has run.
			if (reportElement instanceof ILineElement && ((ILineElement)reportElement).getLength()==-2) {
				SPoint compExtent = getExtent(doc, maxWidth, maxHeight);
				renderer.drawElement(doc,contentStream, x, y, compExtent.x, compExtent.y);
			}
			else {
				renderer.drawElement(doc,contentStream, x, y, maxWidth, maxHeight);
			}
			// Advancing also shrinks the room left along the layout direction, so later children
			// get only what remains.
			if (element.getDirection() == CompositeDirection.HORIZONTAL) {
				x += pt.x;
				maxWidth = maxWidth - pt.x;
			}
			else { //VERTICAL
				y += pt.y;
				maxHeight = maxHeight - pt.y;
			}
		}
	}
}
