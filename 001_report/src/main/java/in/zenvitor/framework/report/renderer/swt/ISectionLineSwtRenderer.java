/*
 * Contract for SWT renderers that draw a section line, told whether the page is first or last.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.renderer.ISectionLineRenderer;

import org.eclipse.swt.graphics.GC;

public interface ISectionLineSwtRenderer extends ISectionLineRenderer {

	void drawElement(GC gc, float x, float y, boolean firstPage, boolean lastPage);
	
}
