package in.zenvitor.framework.report.model;

import org.eclipse.swt.graphics.Rectangle;

/**
 * A rectangle in float units, so page areas keep their fractions until an image is sized from it.
 */
public class SRectangle {

	public float x, y, width, height;

	public SRectangle(Rectangle rectangle) {
		this(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}

	public SRectangle(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Cuts each value to whole pixels.
	 */
	public Rectangle getRectangle() {
		return new Rectangle((int) x, (int) y, (int) width, (int) height);
	}
}
