/*
 * Read access to an image's size, alignment and scaling flag, plus read and write access to its
 * two paddings.
 */
package in.zenvitor.framework.report;

import in.zenvitor.framework.report.model.TextAlignment;

public interface IImageElement extends IReportElement {

	public float getWidth();

	public float getHeight();

	public TextAlignment getAlignment();

	public boolean isScalable();
	
	public float getHpadding();

	public void setHpadding(float hpadding);
	
	public float getVpadding();

	public void setVpadding(float vpadding);
}
