/*
 * Draws horizontal or vertical report lines on an SWT graphics context. The element's length sets
 * the size: -2 marks a line spanning its enclosing composite, which measures only its 1px
 * thickness, -1 fills the available bound, and other values are scaled by the strategy's DPI
 * multiplier. The strategy must be an AbstractSwtRenderingStrategy, and drawLine logs each line
 * through it.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.ColorUtils;
import in.zenvitor.framework.report.ILineElement;
import in.zenvitor.framework.report.LineDirection;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class LineElementSwtRenderer implements IReportElementSwtRenderer {

	AbstractSwtRenderingStrategy engine;
	ILineElement element;
	SPoint extent;

	public LineElementSwtRenderer(ILineElement element, IRenderingStrategy strategy) {
		engine = (AbstractSwtRenderingStrategy) strategy;
		this.element = element;
	}

	@Override
	public void drawElement(GC gc, float x, float y, float maxWidth, float maxHeight) {
		// The foreground is saved here and restored at the end, so a line colour does not carry
		// into later drawing; a null or empty colour keeps the current one.
		Color oldcolor = gc.getForeground();
		if(element.getColor() != null && !element.getColor().isEmpty())
			gc.setForeground(ColorUtils.getColor(gc.getDevice(), element.getColor()));

		gc.setLineStyle(element.getStyle());
		gc.setLineWidth(1);

		if(element.getDirection() == LineDirection.HORIZONTAL){
			// Lengths -1 and -2 both draw to the full bound; for -2 the composite passes its own
			// extent as that bound.
			if(element.getLength() <= -1)
				drawLine(gc, x, y, x + maxWidth, y);
			else
				drawLine(gc, x, y, x + (float) (element.getLength()* engine.getWidthDPIMultiplier()), y);
		}
		else{
			if(element.getLength() <= -1)
				drawLine(gc, x, y, x, y + maxHeight);
			else
				drawLine(gc, x, y, x, y + (float) (element.getLength()* engine.getHeightDPIMultiplier()));
		}

		gc.setForeground(oldcolor);
	}

	/**
	 * Thickness is one pixel per 96 dpi using integer division, so 96 dpi gives 1 and 300 dpi
	 * gives 3.
	 */
	private void drawLine(GC gc, float x1, float y1, float x2, float y2){
		//Lines should be drawn with different widths in reviews screen and paper
		//For lines there is just one width supplied for both. Hence dpi is incorporated.
		gc.setLineWidth((1 * gc.getDevice().getDPI().x) / 96); //1 -> Line width 1px.

		gc.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
		String logVal = "LINE" + 
				(element.getTag() != null ? " - " + element.getTag() : "") + 
				(element.getDirection() == LineDirection.HORIZONTAL ? " - H" : " - V") + 
				" ," + 
				x1 + ", " + y1 + ", " + x2 + ", " + y2;

		engine.logPrintInfo(logVal);
		System.out.println(logVal);
	}

	@Override
	public SPoint getExtent(GC gc, float maxWidth, float maxHeight) {
		if(extent != null)
			return extent;

		// The extent is cached, so the bounds of the first call decide it for later calls.
		SPoint dpi = new SPoint(gc.getDevice().getDPI().x, gc.getDevice().getDPI().y);

		if(element.getLength() == -2)
		{
			//-2 means the line spans the enclosing composite; it occupies only 1px itself
			extent = new SPoint(1 * dpi.x / 96, 1 * dpi.y / 96);
			return extent;
		}

		// Horizontal lines measure their length as width and vertical lines as height; a fixed
		// length is scaled and capped at the bound, e.g. length 100 at multiplier 2 with maxWidth
		// 150 gives 150.
		if(element.getDirection() == LineDirection.HORIZONTAL)
		{
			//get width
			if(element.getLength() == -1)
				extent = new SPoint(maxWidth, (1 * dpi.y / 96));    //line width = 1
			else
			{
				//get width from length
				float len = (float) ((element.getLength() * engine.getWidthDPIMultiplier()) < maxWidth ? (element.getLength() * engine.getWidthDPIMultiplier()) : maxWidth);
				extent = new SPoint(len, (1 * dpi.y / 96));    //line width = 1
			}
		}
		else
		{
			//get height
			if(element.getLength() == -1)
				extent = new SPoint((1 * dpi.x / 96), maxHeight);    //line width = 1
			else
			{
				float len = (float) ((element.getLength() * engine.getHeightDPIMultiplier()) < maxHeight ? (element.getLength() * engine.getHeightDPIMultiplier()) : maxHeight);
				extent = new SPoint((1 * dpi.x / 96), len);    //line width = 1
			}
		}

		return extent;
	}

}
