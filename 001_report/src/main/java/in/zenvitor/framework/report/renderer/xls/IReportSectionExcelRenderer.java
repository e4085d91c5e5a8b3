/*
 * Lets a section report its size in rows and columns; it has no drawing method.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.renderer.IReportSectionRenderer;

public interface IReportSectionExcelRenderer extends IReportSectionRenderer {
    public ExcelPoint getExtent() throws Exception;
}
