package in.zenvitor.framework.report.model.template;

import in.zenvitor.framework.report.LineDirection;

import org.eclipse.swt.SWT;

/**
 * Template of a ruled line, with the same defaults as LineElement: horizontal, length -1 and a
 * solid SWT line style.
 */
public class LineElementTemplate implements ILineElementTemplate {

	public LineDirection direction = LineDirection.HORIZONTAL;
	public int length = -1;
	public int style = SWT.LINE_SOLID;
	public String tag;
	/**
	 * Hex RRGGBB text, as ColorUtils reads it.
	 */
	public String color;

	@Override
	public LineDirection getDirection() {
		return direction;
	}

	@Override
	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public int getLength() {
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

	public String getColor() {
		return color;
	}
}
