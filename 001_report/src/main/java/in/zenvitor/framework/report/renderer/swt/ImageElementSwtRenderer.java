/*
 * Draws a report image on an SWT graphics context. getExtent decodes the image bytes once, sizes
 * and scales them, and keeps the scaled Image; drawElement only aligns and paints that Image, so
 * getExtent has to run first. Registering with the strategy in the constructor lets done() dispose
 * the Image when rendering completes.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.IImageElement;
import in.zenvitor.framework.report.ImageElement;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IRenderingCompleteListener;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import java.io.ByteArrayInputStream;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;

public class ImageElementSwtRenderer implements IReportElementSwtRenderer, IRenderingCompleteListener {

	private SPoint extent;
	private final AbstractSwtRenderingStrategy strategy;
	private final IImageElement element;
	/**
	 * Scaled copy built by getExtent; it stays null when there is no data or decoding fails, and
	 * then drawElement draws nothing.
	 */
	private Image imageToDraw;
	
	public ImageElementSwtRenderer(IImageElement element, IRenderingStrategy strategy) {
		this.element = element;
		this.strategy = (AbstractSwtRenderingStrategy) strategy;
		this.strategy.addListener(this);
	}

	@Override
	public void drawElement(GC gc, float x, float y, float maxWidth, float maxHeight) {

		if(imageToDraw != null)
		{
			// Alignment uses the gap between the bound and the extent width, e.g. maxWidth 200 and
			// extent 80 shift a centred image by 60.
			if(element.getAlignment() == TextAlignment.CENTER )
				x += ((maxWidth - extent.x) / 2);
			else if(element.getAlignment() == TextAlignment.RIGHT)
				x += (maxWidth - extent.x);
			gc.drawImage(imageToDraw, (int)x, (int)y);
		}
	}

	@Override
	public SPoint getExtent(GC gc, float maxWidth, float maxHeight) {
		Image image = null;
		try {
			if(extent != null)
				return extent;

			extent = new SPoint(0, 0);
			byte[] imageData = ((ImageElement) element).getImageData();
			if(imageData != null) {
				image = new Image(gc.getDevice(), new ByteArrayInputStream(imageData));

				// Without a fixed width, the image's pixels are taken as 300 per inch and
				// converted to device pixels, e.g. 600 px at 96 dpi gives 192.
				if(element.getWidth() != -1)
					extent.x = (float) ((element.getWidth()) * strategy.getWidthDPIMultiplier());
				else 
					extent.x = image.getImageData().width /	 300F * strategy.dpi.x;
				if(extent.x > maxWidth)
					extent.x = maxWidth;

				if(element.getHeight() != -1)
					extent.y = (float) ((element.getHeight()) * strategy.getHeightDPIMultiplier());
				else
					extent.y = image.getImageData().height /300F * strategy.dpi.y;	

				if(extent.y > maxHeight)
					extent.y = maxHeight;

				float origHeightInPixel = image.getImageData().height /300F * strategy.dpi.y;	
				float origWidthInPixel = image.getImageData().width / 300F * strategy.dpi.x;	

				float scaleToWidthInPixel = origWidthInPixel;
				//scale only if original length is greater
				if(element.isScalable() && (extent.x < origWidthInPixel))	
					scaleToWidthInPixel = extent.x;

				float scaleToHeightInPixel = origHeightInPixel;

				//// scale
				if(element.isScalable()){
					scaleToHeightInPixel = origHeightInPixel * scaleToWidthInPixel / origWidthInPixel;
					if(extent.y < scaleToHeightInPixel){
						scaleToHeightInPixel = (int) extent.y;
						scaleToWidthInPixel = origWidthInPixel * scaleToHeightInPixel / origHeightInPixel;
					}
				}

				ImageData newImageData = image.getImageData().scaledTo((int)scaleToWidthInPixel, (int)scaleToHeightInPixel);
				
				imageToDraw = new Image(gc.getDevice(), newImageData);
				image.dispose();
			}
		}
		catch(Exception e) {
			// Any exception, including one from casting the element to ImageElement, leaves a zero
			// extent and releases the decoded image.
			extent = new SPoint(0, 0);
			if(image != null)
				image.dispose();
		}

		return extent;
	}

	@Override
	public void done() {
		 if(imageToDraw != null)
			 imageToDraw.dispose();
	}

}
