/*
 * Lays out a composite element's children on a sheet, either side by side or stacked, depending on
 * the composite's direction. getExtent gets each child's renderer from the shared ExcelStrategy
 * and folds their extents into one bounding size, which is cached after the first call.
 * drawElement walks the children in the same order and draws each one at a cursor that moves on by
 * that child's own extent.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.CompositeDirection;
import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.IReportElement;

import org.apache.poi.ss.usermodel.Sheet;

public class CompositeElementExcelRenderer implements IReportElementExcelRenderer {
    private final CompositeElement element;
    /**
     * Cached bounding size. It is null until getExtent first runs, and this class never resets it.
     */
    ExcelPoint extent;
    private final ExcelStrategy excelStrategy;

    public CompositeElementExcelRenderer(CompositeElement element, ExcelStrategy excelStrategy) {
        this.element = element;
        this.excelStrategy = excelStrategy;
    }

    @Override
    public ExcelPoint getExtent() throws Exception {

        if (extent != null) {
            return extent;
        }
        // Example: children of sizes (1,1) and (2,3) placed horizontally give rows max(1,2)=2 and
        // cols 1+3=4. Stacked vertically they give rows 1+2=3 and cols max(1,3)=3. A composite
        // with no children measures (0,0).
        this.extent = new ExcelPoint(0, 0);

        for (IReportElement reportElement : element.getReportElements()) {
            IReportElementExcelRenderer printer = (IReportElementExcelRenderer) excelStrategy
                .getRenderer(reportElement);
            ExcelPoint pt = printer.getExtent();

            // Horizontal children sit side by side; vertical ones are stacked.
            if (this.element.direction == CompositeDirection.HORIZONTAL) {
                extent.row = extent.row > pt.row ? extent.row : pt.row;
                extent.col += pt.col;

            } else {
                extent.row += pt.row;
                extent.col = extent.col > pt.col ? extent.col : pt.col;
            }
        }
        return extent;
    }

    @Override
    public void drawElement(ICustomReport report, Sheet sheet, int row, int col) throws Exception {
        for (IReportElement reportElement : element.getReportElements()) {
            IReportElementExcelRenderer elementPrinter = (IReportElementExcelRenderer) excelStrategy
                .getRenderer(reportElement);
            ExcelPoint pt = elementPrinter.getExtent();
            // Each child is drawn at the current cursor. A child with a zero extent draws in place
            // and leaves the cursor where it is.
            elementPrinter.drawElement(report, sheet, row, col);

            if (element.direction == CompositeDirection.HORIZONTAL) {
                col += pt.col;
            } else {
                row += pt.row;
            }
        }
    }
}
