/*
 * In Excel output a line element takes no cells. getExtent returns a new (0,0) and drawElement
 * writes nothing, so the element never moves the cursor of its section or composite.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.LineElement;

import org.apache.poi.ss.usermodel.Sheet;

public class LineElementExcelRenderer implements IReportElementExcelRenderer {
    public LineElementExcelRenderer(LineElement element, ExcelStrategy excelStrategy) {
    }

    @Override
    public ExcelPoint getExtent() throws Exception {
        return new ExcelPoint();
    }

    @Override
    public void drawElement(ICustomReport report, Sheet sheet, int row, int col) throws Exception {
    }
}
