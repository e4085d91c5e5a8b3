/*
 * Renders a report into in-memory SWT images for on-screen preview, one image per page. startJob
 * empties the image list, each startPage allocates an image sized by getClientArea and appends it,
 * and createGC draws onto the image from the latest startPage, so drawing is valid only after a
 * page has started. DPI comes from the display that hosts the preview composite. The page size is
 * the composite's client area, shrunk so it is no larger in inches than the reference printer's
 * printable area.
 */
package in.zenvitor.framework.report.renderer.preview;

import in.zenvitor.framework.report.model.SRectangle;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.swt.AbstractSwtRenderingStrategy;
import in.zenvitor.framework.report.renderer.swt.SwtPrintOptions;

import java.util.Vector;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Composite;

public class PreviewRenderer extends AbstractSwtRenderingStrategy {

	/**
	 * Rendered pages in creation order, cleared each time a job starts.
	 */
	public Vector<Image> images = new Vector<>();
	/**
	 * The page image currently being drawn, which createGC targets.
	 */
	private Image activeImage;
	private final Composite reportContent;
	
	public PreviewRenderer(Composite content) {
		this.reportContent = content;
	}

	@Override
	protected void startJob() {
		images.clear();
	}

	@Override
	protected void startPage() {
		// The size follows getClientArea, so each page image is at most the reference printer's
		// printable size in inches.
		activeImage = new Image(null, getClientArea().getRectangle());
		images.add(activeImage);
	}

	@Override
	protected void endPage() {
	}

	@Override
	protected GC createGC() {
		return new GC(activeImage);
	}
	
	@Override
	protected SPoint getDPI() {
		// Screen DPI of the preview's display, used to turn inches back into preview pixels.
		Point pt = reportContent.getDisplay().getDPI();
		return new SPoint(pt.x, pt.y);
	}

	/**
	 * Preview area, shrunk so it is no larger in inches than the printable
	 * area of the reference printer in the effective orientation.
	 */
	@Override
	protected SRectangle getClientArea() {
		SRectangle rec = new SRectangle(this.reportContent.getClientArea());
		
		if (printOptions != null && printOptions instanceof SwtPrintOptions) {
			SwtPrintOptions options = (SwtPrintOptions)printOptions;
			
			if (options.refPrinter != null) {
				
				// Start from the reference printer's configured orientation.
				int orientation = options.refPrinter.getPrinterData().orientation;
				
				// Unless the report defers to the printer, a paper size of A4_LANDSCAPE forces
				// landscape; a missing paper size counts as A4, which keeps the printer's
				// orientation.
				if (!report.isUsePrinterOrientation()) {
					String pageSizeInReport = (report.getPaperSize() != null) ? report.getPaperSize() : "A4";
					if (pageSizeInReport.equals("A4_LANDSCAPE")) {
						orientation = PrinterData.LANDSCAPE;
					}
				}
				
				// The printer's client area already follows the printer's own orientation, so width
				// and height are swapped only when the report turns a portrait printer landscape.
				if(orientation == options.refPrinter.getPrinterData().orientation) {
					Rectangle printerClientArea = options.refPrinter.getClientArea();
					Point printerDpi = options.refPrinter.getDPI();
					SPoint previewDPI = this.getDPI();
					
					// Example: a printer area 4800 px wide at 600 DPI is 8 inches, while a preview
					// 1000 px wide at 96 DPI is about 10.4 inches, so the width shrinks to 8 × 96
					// = 768 px.
					double printerActualWidthInInch = ((double) printerClientArea.width)/printerDpi.x;
					double previewActualWidthInInch = ((double) rec.width)/previewDPI.x;
					
					// Only ever shrinks: a preview already smaller than the printer area keeps its
					// size.
					if (printerActualWidthInInch < previewActualWidthInInch) {
						rec.width = (float)(printerActualWidthInInch*previewDPI.x);
					}
					
					double printerActualHeightInInch = ((double) printerClientArea.height)/printerDpi.y;
					double previewActualHeightInInch = ((double) rec.height)/previewDPI.y;
					
					if (printerActualHeightInInch < previewActualHeightInInch) {
						rec.height = (float)(printerActualHeightInInch*previewDPI.y);
					}
				} else {
					Rectangle printerClientArea = options.refPrinter.getClientArea();
					Point printerDpi = options.refPrinter.getDPI();
					SPoint previewDPI = this.getDPI();
					
					// In the swapped case, the printer's height over its vertical DPI bounds the
					// preview width, and its width over its horizontal DPI bounds the preview
					// height.
					double printerActualWidthInInch = ((double) printerClientArea.height)/printerDpi.y;
					double previewActualWidthInInch = ((double) rec.width)/previewDPI.x;
					
					if (printerActualWidthInInch < previewActualWidthInInch) {
						rec.width = (float)(printerActualWidthInInch*previewDPI.x);
					}
					
					double printerActualHeightInInch = ((double) printerClientArea.width)/printerDpi.x;
					double previewActualHeightInInch = ((double) rec.height)/previewDPI.y;
					
					if (printerActualHeightInInch < previewActualHeightInInch) {
						rec.height = (float)(printerActualHeightInInch*previewDPI.y);
					}
				}
			}
		}
		
		// Without a reference printer or SwtPrintOptions, the composite's full client area is
		// returned unchanged.
		return rec;
	}

	@Override
	protected void endJob() {
		
	}
}
