/*
 * Groups report elements into one element with a direction, width, height and minimum height. The
 * child vector is created once, is final and is returned directly, so children are added through
 * getReportElements. Sizes stay -1 until set, and the no-argument constructor keeps HORIZONTAL as
 * the direction.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Vector;

@JsonSubTypes({@JsonSubTypes.Type(value = CompositeElement.class, name = "CompositeElement") })
public class CompositeElement implements ICompositeElement{
	
	private final Vector<IReportElement> m_reportElements= new Vector<IReportElement>();
	
	// Public as well as having accessors; the one-argument constructor can set it to null.
	public CompositeDirection direction = CompositeDirection.HORIZONTAL;
	
	private float m_width=-1;

	private float m_height=-1;

	private float minHeight = -1;

	public CompositeElement(CompositeDirection direction) {
		this.direction = direction;
	}

	public CompositeElement() {
		super();
	}

	public Vector<IReportElement> getReportElements() {
		return m_reportElements;
	}

	public void setHeight(float height) {
		m_height = height;
	}

	public float getHeight() {
		return m_height;
	}

	public void setWidth(float width) {
		m_width = width;
	}

	public float getWidth() {
		return m_width;
	}

	public CompositeDirection getDirection() {
		return direction;
	}

	public void setDirection(CompositeDirection direction) {
		this.direction = direction;
	}

	public float getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(float minHeight) {
		this.minHeight = minHeight;
	}
}
