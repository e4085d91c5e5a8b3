/*
 * Extends the section line renderer contract with a PDF drawing method that takes a content
 * stream, a position and first/last flags.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.renderer.ISectionLineRenderer;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

public interface ISectionLinePdfRenderer extends ISectionLineRenderer {
	void drawElement(PDPageContentStream contentStream, float x, float y, boolean isFirst, boolean isLast) throws Exception;
}
