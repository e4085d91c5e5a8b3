/*
 * Renders a whole report with the given options, possibly throwing any exception, and maps an
 * element to its renderer.
 */
package in.zenvitor.framework.report.renderer;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.IElement;

public interface IRenderingStrategy {

	public void render(ICustomReport cReport, IPrintOptions options) throws Exception;
	
	public IRenderer getRenderer(IElement element);
}
