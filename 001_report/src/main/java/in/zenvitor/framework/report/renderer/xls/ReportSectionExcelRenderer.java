/*
 * Measures a section by adding up both the rows and the columns of its elements' extents, and
 * caches the result on the first call. For example, elements of (1,1) and (2,3) give (3,4). The
 * cache is never cleared, so the size reflects the elements present at that first call.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.IReportSection;

public class ReportSectionExcelRenderer implements IReportSectionExcelRenderer {
    IReportSection element;
    ExcelStrategy excelStrategy;
    ExcelPoint extent;

    public ReportSectionExcelRenderer(IReportSection element, ExcelStrategy excelStrategy) {
        this.element = element;
        this.excelStrategy = excelStrategy;
    }

    @Override
    public ExcelPoint getExtent() throws Exception {
        if (extent != null) {
            return extent;
        }
        int rows = 0;
        int cols = 0;
        for (IReportElement reportElement : element.getReportElements()) {
            ExcelPoint point = ((IReportElementExcelRenderer) excelStrategy
                .getRenderer(reportElement)).getExtent();
            rows += point.row;
            cols += point.col;
        }
        this.extent = new ExcelPoint(rows, cols);
        return extent;
    }
}
