/*
 * Measures and draws an image element's raw bytes with PDFBox. getExtent takes the size from the
 * element's own width and height when they are set, and otherwise from the image's pixel size. It
 * then clamps the size to the bounds and caches it. drawElement reads that cached extent, so
 * getExtent must run first.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.IImageElement;
import in.zenvitor.framework.report.ImageElement;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class ImageElementPdfRenderer implements IReportElementPdfRenderer {

	private SPoint extent;
	private final IImageElement element;
	private final PDFPrintStrategy strategy;

	public ImageElementPdfRenderer(IImageElement element, IRenderingStrategy strategy) {
		this.element = element;
		this.strategy = (PDFPrintStrategy) strategy;
	}

	@Override
	public SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception {
		if (extent != null)
			return extent;
		extent = new SPoint(0, 0);
		byte[] imageData = ((ImageElement) element).getImageData();
		// Null or empty image data gives a zero extent.
		if (imageData != null && imageData.length != 0) {
			PDImageXObject pdImage = null;

			// The image is decoded only for an unset dimension and reused for the other one. Pixel
			// size is divided by 300 and scaled by dpi, e.g. 600 pixels at dpi.x 72 gives 144.
			if (element.getWidth() != -1) {
				extent.x = element.getWidth() * strategy.getWidthDPIMultiplier();
			} else {
				pdImage = PDImageXObject.createFromByteArray(doc, imageData, "report");
				extent.x = (pdImage.getWidth() / 300f) * strategy.dpi.x;
			}

			if (extent.x > maxWidth) {
				extent.x = maxWidth;
			}

			if (element.getHeight() != -1) {
				extent.y = element.getHeight() * strategy.getHeightDPIMultiplier();
			} else {
				if (pdImage == null)
					pdImage = PDImageXObject.createFromByteArray(doc, imageData, "report");
				extent.y = (pdImage.getHeight() / 300f) * strategy.dpi.y;
			}

			if (extent.y > maxHeight) {
				extent.y = maxHeight;
			}
		}
		return extent;
	}

	@Override
	public void drawElement(PDDocument doc, PDPageContentStream contentStream, float x, float y, float maxWidth, float maxHeight)
			throws Exception {

		byte[] arr = ((ImageElement) element).getImageData();

		if (arr != null && arr.length != 0) {

			PDImageXObject pdImage = PDImageXObject.createFromByteArray(doc, arr, "report");

			// Alignment shifts x within maxWidth, e.g. with maxWidth 200 and extent 150, a
			// centered image moves right by 25.
			if (element.getAlignment() == TextAlignment.CENTER) {
				x += (maxWidth - extent.x) / 2;
			} else if (element.getAlignment() == TextAlignment.RIGHT) {
				x += maxWidth - extent.x;
			}

			float origHeight = (pdImage.getHeight() / 300f) * strategy.dpi.y;		
			float origWidth = (pdImage.getWidth() / 300f) * strategy.dpi.x;

			// A scalable image shrinks to the extent width keeping its aspect ratio, then to the
			// extent height if it is still too tall: 200 by 100 into 100 by 30 gives 60 by 30. A
			// non-scalable image is drawn at its natural size.
			float scaleToWidth = origWidth;
			if (element.isScalable() && extent.x < origWidth) {
				scaleToWidth = extent.x;
			}

			float scaleToHeight = origHeight;
			if (element.isScalable()) {
				scaleToHeight = (origHeight * scaleToWidth / origWidth);
				if (scaleToHeight > extent.y) {
					scaleToHeight = extent.y;
					scaleToWidth = (origWidth * scaleToHeight / origHeight);
				}
			}

			// PDF measures y from the page bottom, so subtracting y and the drawn height from the
			// media box height puts the image's top edge at y.
			contentStream.drawImage(pdImage, x, strategy.page.getMediaBox().getHeight() - y - scaleToHeight, scaleToWidth, scaleToHeight);
		}
	}
}
