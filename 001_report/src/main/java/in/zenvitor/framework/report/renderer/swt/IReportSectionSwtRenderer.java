package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IReportSectionRenderer;

import org.eclipse.swt.graphics.GC;

/**
 * render a section having all rendered elements in the correct order
 * this doesnt render entire section but sub sections
 *
 */
public interface IReportSectionSwtRenderer extends IReportSectionRenderer {

	/**
	 * informs engine about the height of this section
	 * 
	 * @param gc GraphicsContext
	 * @param maxWidth max width
	 * @param maxHeight max height
	 * @return extent whose y is the total height occupied by elements in this section
	 */
	SPoint getExtent(GC gc, float maxWidth, float maxHeight);
}
