/*
 * Measures and draws a straight horizontal or vertical line element on a PDF page. getExtent
 * reserves the line's thickness across its direction and its length along it, and caches the first
 * result. drawElement strokes the line with the element's optional color and dash style inside a
 * saved graphics state, so neither leaks into later drawing. Two length markers apply: -1 fills
 * the given bound, and -2 takes only the thickness when measured.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.ColorUtils;
import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.LineDirection;
import in.zenvitor.framework.report.LineElement;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.eclipse.swt.SWT;

public class LineElementPdfRenderer implements IReportElementPdfRenderer {

	private final LineElement element;
	private final PDFPrintStrategy pdfPrintStrategy;
	private SPoint extent;

	public LineElementPdfRenderer(LineElement element, PDFPrintStrategy pdfPrintStrategy, ICustomReport report) {
		this.element = element;
		this.pdfPrintStrategy = pdfPrintStrategy;
	}

	@Override
	public SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception {
		if (extent != null)
			return extent;

		// Thickness is the inverse of the height multiplier, e.g. 0.4 at 2.5.
		float lineThickness = 1 / pdfPrintStrategy.getHeightDPIMultiplier();

		// Length -2 reserves only a thickness-sized square. This lets a composite measure its
		// other children first and then draw this line across its full extent.
		if (element.getLength() == -2) {
			extent = new SPoint(lineThickness, lineThickness);
			return extent;
		}

		if (element.direction == LineDirection.HORIZONTAL) {
			if (element.getLength() == -1) {
				extent = new SPoint(maxWidth, lineThickness);
			} else {
				float len = ((element.getLength() * pdfPrintStrategy.getWidthDPIMultiplier())<maxWidth) ? (element.getLength() * pdfPrintStrategy.getWidthDPIMultiplier()):maxWidth;
				extent = new SPoint(len, lineThickness);
			}
		} else {

			if (element.getLength() == -1) {
				extent = new SPoint(lineThickness, maxHeight);
			} else {
				// Vertical lengths scale by the height multiplier and are capped at maxHeight,
				// with no truncation here.
				float len = ((element.getLength() * pdfPrintStrategy.getHeightDPIMultiplier())<maxHeight) ? (element.getLength() * pdfPrintStrategy.getHeightDPIMultiplier()):maxHeight;
				extent = new SPoint(lineThickness, len);
			}
		}
		return extent;
	}

	@Override
	public void drawElement(PDDocument doc,PDPageContentStream contentStream, float x, float y, float maxWidth, float maxHeight) throws Exception {
		// Saving first lets restoreGraphicsState undo the color and dash pattern set below.
		contentStream.saveGraphicsState();
		if (element.getColor() != null && !element.getColor().isEmpty()) {
			contentStream.setStrokingColor(ColorUtils.getRedColor(element.getColor()), ColorUtils.getGreenColor(element.getColor()),
					ColorUtils.getBlueColor(element.getColor()));
		}
		if (element.direction == LineDirection.HORIZONTAL) {
			// Any length of -1 or less, including -2, spans the bounds passed in, which a
			// composite sets to its own extent.
			if (element.getLength() <= -1) {
				drawLine(contentStream, x, y, x + maxWidth, y);
			} else {				
				// A fixed length is scaled, capped at maxWidth and truncated, e.g. 10 at multiplier
				// 2.5 gives 25.
				drawLine(contentStream, x, y, x + (int) Math.min(element.getLength() * pdfPrintStrategy.getWidthDPIMultiplier(), maxWidth), y);
			}
		} else {
			// Y grows downward here; drawLine flips both ends into PDF coordinates.
			if (element.getLength() <= -1) {
				drawLine(contentStream, x, y, x, y + maxHeight);
			} else {				
				drawLine(contentStream, x, y, x, y + (int) Math.min(element.getLength() * pdfPrintStrategy.getHeightDPIMultiplier(), maxHeight));
			}
		}
		contentStream.restoreGraphicsState();
	}

	private void drawLine(PDPageContentStream contentStream, float x1, float y1, float x2, float y2) throws IOException {
		// SWT's dot and dash styles set dash patterns. Any other style strokes solid, because the
		// state is reset per element. The pattern is set before the path starts, as PDF requires.
		if (element.getStyle() == SWT.LINE_DOT) {
			contentStream.setLineDashPattern(new float[] { 1, 1 }, 0);
		} else if (element.getStyle() == SWT.LINE_DASH) {
			contentStream.setLineDashPattern(new float[] { 3, 1 }, 0);
		} else if (element.getStyle() == SWT.LINE_DASHDOT) {
			contentStream.setLineDashPattern(new float[] { 3, 1, 1, 1 }, 0);
		} else if (element.getStyle() == SWT.LINE_DASHDOTDOT) {
			contentStream.setLineDashPattern(new float[] { 3, 1, 1, 1, 1, 1 }, 0);
		}
		// Each end's y is subtracted from the current page's media box height, because PDF
		// measures y from the bottom.
		contentStream.moveTo(x1, pdfPrintStrategy.page.getMediaBox().getHeight() - y1);
		contentStream.lineTo(x2, pdfPrintStrategy.page.getMediaBox().getHeight() - y2);
		contentStream.stroke();
		// Every drawn line is also printed to standard output with its direction and both ends.
		System.out.println("Line "+element.getDirection()+" at: "+x1+" "+y1+" "+x2+" "+y2);
	}
}
