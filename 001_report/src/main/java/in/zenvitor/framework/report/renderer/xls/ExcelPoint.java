/*
 * Mutable row/column pair, used both as a cell position and as a size counted in rows and columns.
 */
package in.zenvitor.framework.report.renderer.xls;

public class ExcelPoint {
    public int row;

    public int col;

    public ExcelPoint() {
    }

    public ExcelPoint(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
