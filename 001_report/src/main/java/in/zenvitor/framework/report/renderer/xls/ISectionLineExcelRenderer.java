/*
 * Section-line renderers draw straight onto a sheet, with no position or report argument.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.renderer.ISectionLineRenderer;

import org.apache.poi.ss.usermodel.Sheet;

public interface ISectionLineExcelRenderer extends ISectionLineRenderer {
    public void drawElement(Sheet sheet) throws Exception;
}
