/*
 * Holds an image as raw bytes plus layout settings: width and height stay -1 until set, padding
 * starts at zero, alignment at LEFT and scaling on. The byte array is stored and returned as the
 * same reference, so changes a caller makes to it show up in the element.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

import in.zenvitor.framework.report.model.TextAlignment;

@JsonSubTypes({@JsonSubTypes.Type(value = ImageElement.class, name = "ImageElement") })
public class ImageElement implements IImageElement {

	private byte[] imageData;

	private float width = -1;

	private float height = -1;
	
	private float hpadding = 0;

	private float vpadding = 0;
	
	private TextAlignment alignment = TextAlignment.LEFT;

	private boolean scalable = true;

	public ImageElement(byte[] imageData) {
		super();
		this.imageData = imageData;
	}

	// Leaves imageData null; with the setters this lets the element be filled field by field, as
	// Jackson does by default.
	public ImageElement() {
		super();
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	@Override
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	@Override
	public TextAlignment getAlignment() {
		return alignment;
	}

	public void setAlignment(TextAlignment alignment) {
		this.alignment = alignment;
	}

	@Override
	public boolean isScalable() {
		return scalable;
	}

	public void setScalable(boolean scalable) {
		this.scalable = scalable;
	}

	@Override
	public float getHpadding() {
		return hpadding;
	}

	@Override
	public void setHpadding(float hpadding) {
		this.hpadding = hpadding;
	}

	@Override
	public float getVpadding() {
		return vpadding;
	}

	@Override
	public void setVpadding(float vpadding) {
		this.vpadding = vpadding;
	}

}
