package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

import org.eclipse.swt.SWT;

/**
 * A ruled line. Length -1 stretches it over the space given and -2 spans the enclosing composite;
 * the style is an SWT line style and the colour is hex RRGGBB text.
 */
@JsonSubTypes({@JsonSubTypes.Type(value = LineElement.class, name = "LineElement") })
public class LineElement implements ILineElement {

	public LineDirection direction = LineDirection.HORIZONTAL;

	private float length = -1;

	private int style = SWT.LINE_SOLID;

	private String tag;

	private String color;

	// No-argument form for JSON deserialisation.
	public LineElement() {
		super();
	}

	public LineElement(LineDirection direction) {
		this.direction = direction;
	}

	@Override
	public LineDirection getDirection() {
		return direction;
	}

	@Override
	public void setLength(float length) {
		this.length = length;
	}

	@Override
	public float getLength() {
		return length;
	}

	@Override
	public void setStyle(int style) {
		this.style = style;
	}

	@Override
	public int getStyle() {
		return style;
	}

	@Override
	public String getTag() {
		return tag;
	}

	@Override
	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
