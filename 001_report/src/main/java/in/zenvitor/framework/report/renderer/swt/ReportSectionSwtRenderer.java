/*
 * Measures a report section's height by adding up the heights of its elements, each taken from the
 * renderer the strategy returns; x stays 0. The result is cached after the first call, e.g.
 * elements 10, 20 and 5 high give (0, 35).
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.IReportSection;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import org.eclipse.swt.graphics.GC;

public class ReportSectionSwtRenderer implements IReportSectionSwtRenderer {

	private final IReportSection section;
	private final IRenderingStrategy strategy;
	private SPoint extent;

	public ReportSectionSwtRenderer(IReportSection element, IRenderingStrategy printStrategy) {
		section = element;
		strategy = printStrategy;
	}

	@Override
	public SPoint getExtent(GC gc, float maxWidth, float maxHeight) {
		if(extent != null)
			return extent;

		float y = 0;

		for (IReportElement element : section.getReportElements()) {
			IReportElementSwtRenderer renderer = (IReportElementSwtRenderer) strategy.getRenderer(element);
			SPoint point = renderer.getExtent(gc, maxWidth, maxHeight);
			//ignore x
			y += point.y;
		}
		extent = new SPoint(0, y);
		return extent;
	}
}
