/*
 * Lays out a composite report element's children in a row or column on an SWT graphics context,
 * using the renderer the strategy returns for each child. getExtent measures the children and
 * caches the total. drawElement walks the same children, using each child's extent to move the pen
 * and shrink the space left along the layout direction. The strategy must be an
 * AbstractSwtRenderingStrategy, since it is cast to one for its DPI multipliers.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.ICompositeElement;
import in.zenvitor.framework.report.ILineElement;
import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import org.eclipse.swt.graphics.GC;

public class CompositeElementSwtRenderer implements IReportElementSwtRenderer {

	ICompositeElement element;
	AbstractSwtRenderingStrategy engine;
	
	/**
	 * Size cached by the first getExtent call; later calls return it unchanged whatever bounds
	 * they pass.
	 */
	private SPoint extent;

	public CompositeElementSwtRenderer(ICompositeElement element, IRenderingStrategy strategy){
		this.element = element;
		engine = (AbstractSwtRenderingStrategy) strategy;
	}
	
	@Override
	public void drawElement(GC gc, float x, float y, float maxWidth, float maxHeight) {
		// A width of -1 leaves the bound as given; otherwise the bound becomes the smaller of the
		// scaled width and maxWidth, rounded, e.g. width 100 at multiplier 1.5 with maxWidth 120
		// gives 120.
		if(element.getWidth() != -1)
			maxWidth = Math.round((element.getWidth() * engine.getWidthDPIMultiplier()) > maxWidth ? maxWidth : (element.getWidth() * engine.getWidthDPIMultiplier())); 
		if(element.getHeight() != -1)
			maxHeight = Math.round((element.getHeight() * engine.getHeightDPIMultiplier()) > maxHeight ? maxHeight : (element.getHeight() * engine.getHeightDPIMultiplier())); 
		
		for(IReportElement reportElement : element.getReportElements()){
			IReportElementSwtRenderer renderer = (IReportElementSwtRenderer) engine.getRenderer(reportElement); 
			//get extent so that we can decide where next element should be rendered
			SPoint pt = renderer.getExtent(gc, maxWidth, maxHeight);
			
			// A line of length -2 gets the composite's own extent as its bounds, so it spans the
			// whole composite rather than only the space left.
			if(reportElement instanceof ILineElement && ((ILineElement)reportElement).getLength() == -2){
				SPoint compExtent = getExtent(gc, maxWidth, maxHeight); 
				renderer.drawElement(gc, x, y, compExtent.x, compExtent.y);
			}
			else
				renderer.drawElement(gc, x, y, maxWidth, maxHeight);
			
			//decide the starting point of next element
			if(element.getDirection() == CompositeDirection.HORIZONTAL){
				// Horizontal layout moves right by the child's width and leaves that much less
				// width for later children; vertical layout does the same with height.
				x += pt.x;
				maxWidth -= pt.x;
			}else{
				y += pt.y;
				maxHeight -= pt.y;
			}
		}
	}

	@Override
	public SPoint getExtent(GC gc, float maxWidth, float maxHeight) {
		
		if(extent != null) return extent;
		if(element.getWidth() != -1)
			maxWidth = Math.round((element.getWidth() * engine.getWidthDPIMultiplier()) > maxWidth ? maxWidth : (element.getWidth() * engine.getWidthDPIMultiplier())); 
		if(element.getHeight() != -1)
			maxHeight = Math.round((element.getHeight() * engine.getHeightDPIMultiplier()) > maxHeight ? maxHeight : (element.getHeight() * engine.getHeightDPIMultiplier())); 
		
		extent = new SPoint(0, 0);
		for(IReportElement reportElement : element.getReportElements()){
			IReportElementSwtRenderer renderer = (IReportElementSwtRenderer) engine.getRenderer(reportElement);
			SPoint pt = renderer.getExtent(gc, maxWidth, maxHeight);
			// Horizontal: widths add and the height is the tallest child's; vertical: heights add
			// and the width is the widest child's, e.g. children 50x20 and 80x30 stacked give
			// 80x50.
			if(element.getDirection() == CompositeDirection.HORIZONTAL){
				extent.x += pt.x;
				extent.y = extent.y > pt.y ? extent.y : pt.y;
			}
			else {
				extent.y += pt.y;
				extent.x =  extent.x > pt.x ? extent.x : pt.x;
			}

		}
		
		if(extent.x > maxWidth)
			extent.x = maxWidth;
		if(extent.y > maxHeight)
			extent.y = maxHeight;
		
		// The minimum height applies only when no fixed height is set; a fixed width or height
		// then replaces the measured value, capped at the bound.
		if(element.getHeight() == -1)
		{
			//even if nothing is read set the minimum height	
			if(extent.y < (element.getMinHeight()* engine.getHeightDPIMultiplier())){
				extent.y = (float) (element.getMinHeight()* engine.getHeightDPIMultiplier());
			}
		}
		if(element.getWidth() != -1)
			extent.x = (float) ((element.getWidth() * engine.getWidthDPIMultiplier()) < maxWidth ? (element.getWidth() * engine.getWidthDPIMultiplier()) : maxWidth);
		

		if(element.getHeight() != -1)
			extent.y = (float) ((element.getHeight() * engine.getHeightDPIMultiplier()) < maxHeight ? (element.getHeight() * engine.getHeightDPIMultiplier()) : maxHeight);
		
		
		return extent;
	}

}
