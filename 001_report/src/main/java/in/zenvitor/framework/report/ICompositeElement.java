/*
 * Contract for an element holding ordered child elements, a direction and a size; minimum height
 * is readable here but has no setter here.
 */
package in.zenvitor.framework.report;

import java.util.Vector;

public interface ICompositeElement extends IReportElement{

	public Vector<IReportElement> getReportElements();
	
	public void setHeight(float height);
	public float getHeight();
	
	public void setWidth(float width);
	public float getWidth();

	public float getMinHeight();
	
	public CompositeDirection getDirection();
	public void setDirection(CompositeDirection direction);
	
}
