/*
 * Contract for SWT element renderers: getExtent measures an element within given bounds, and
 * drawElement paints it at a position within bounds.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IReportElementRenderer;

import org.eclipse.swt.graphics.GC;

public interface IReportElementSwtRenderer extends IReportElementRenderer {

	public SPoint getExtent(GC gc, float maxWidth, float maxHeight);
	public void drawElement(GC gc, float x, float y, float maxWidth, float maxHeight);
}
