/*
 * Contract for element renderers. getExtent reports how many rows and columns an element fills,
 * and drawElement writes it with its top-left cell at (row, col). Callers move their cursor by the
 * extent before placing the next element.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.renderer.IReportElementRenderer;

import org.apache.poi.ss.usermodel.Sheet;

public interface IReportElementExcelRenderer extends IReportElementRenderer {
    public ExcelPoint getExtent() throws Exception;

    public void drawElement(ICustomReport report, Sheet sheet, int row, int col) throws Exception;
}
