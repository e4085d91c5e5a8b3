/*
 * Extends the section renderer contract with a getExtent that measures a section within a maximum
 * width and height.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.renderer.IReportSectionRenderer;

import org.apache.pdfbox.pdmodel.PDDocument;

public interface IReportSectionPdfRenderer extends IReportSectionRenderer {
	SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception;

}
