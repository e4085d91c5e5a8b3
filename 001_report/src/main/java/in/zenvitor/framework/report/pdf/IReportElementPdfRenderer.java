/*
 * Defines the two-step contract for PDF element renderers: getExtent measures an element within
 * maximum bounds, and drawElement paints it into a page content stream at a position.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.renderer.IReportElementRenderer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

public interface IReportElementPdfRenderer extends IReportElementRenderer {
	SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception;
	void drawElement(PDDocument doc,PDPageContentStream contentStream, float positionX, float positionY, float width, float height) throws Exception;

}
