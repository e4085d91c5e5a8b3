/*
 * Renders a whole report into a one-sheet XSSF workbook and acts as factory and cache for the
 * per-element Excel renderers. render draws the report header, page header, detail, report footer
 * and page footer sections in that order. Between sections it moves a row cursor down by each
 * section's measured height, and at the end it writes the workbook to the file named in the
 * options. Element renderers call back into this strategy for their children's renderers, for the
 * shared cell styles, and for the column-width flag. Once created, styles and renderers stay
 * cached on the instance.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.IElement;
import in.zenvitor.framework.report.IImageElement;
import in.zenvitor.framework.report.IReportElement;
import in.zenvitor.framework.report.IReportSection;
import in.zenvitor.framework.report.ISectionLine;
import in.zenvitor.framework.report.ITextElement;
import in.zenvitor.framework.report.LineElement;
import in.zenvitor.framework.report.SectionLineElement;
import in.zenvitor.framework.report.TextElement;
import in.zenvitor.framework.report.renderer.IPrintOptions;
import in.zenvitor.framework.report.renderer.IRenderer;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelStrategy implements IRenderingStrategy {
    private ICustomReport report;
    public ExcelPrintOptions options;

    /**
     * Each style is created once, on first request, and then shared by every cell of that content
     * type.
     */
    CellStyle doubleCellStyle;
    CellStyle intCellStyle;
    CellStyle stringCellStyle;
    /**
     * TextElementExcelRenderer reads this through isSetColumnWidth before it widens a column.
     */
    private boolean setColumnWidth = false;

    @Override
    public void render(ICustomReport report, IPrintOptions options) throws Exception {

        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        this.report = report;
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing option or
        // any other value leaves widening off. This method only ever sets the flag; it never
        // clears it.
        String val = report.getPrintOptions().get("EXCEL_SET_COLUMN_WIDTH");
        if (Boolean.parseBoolean(val)) {
            setColumnWidth = true;
        }
        // options must be an ExcelPrintOptions, otherwise the cast throws ClassCastException.
        this.options = (ExcelPrintOptions) options;

        float fontSize = 12.0f;

        // The cursor starts at (0,0) and only its row moves, so every section starts in column 0.
        // Example: header sections of 2 and 3 rows put the first detail section at row 5.
        ExcelPoint point = new ExcelPoint();
        for (IReportSection section : report.getReportHeaderSections()) {
            ExcelPoint pointSection = getRequiredSize(section);
            drawReportSection(section, report, sheet, point.row, point.col);
            point.row += pointSection.row;
        }
        for (IReportSection section : report.getPageHeaderSections()) {

            ExcelPoint pointSection = getRequiredSize(section);
            drawReportSection(section, report, sheet, point.row, point.col);
            point.row += pointSection.row;
        }
        for (IReportSection section : report.getReportDetailSections()) {

            ExcelPoint pointSection = getRequiredSize(section);
            drawReportSection(section, report, sheet, point.row, point.col);
            point.row += pointSection.row;
        }
        for (IReportSection section : report.getReportFooterSections()) {
            ExcelPoint pointSection = getRequiredSize(section);
            drawReportSection(section, report, sheet, point.row, point.col);
            point.row += pointSection.row;
        }
        for (IReportSection section : report.getPageFooterSections()) {
            ExcelPoint pointSection = getRequiredSize(section);
            drawReportSection(section, report, sheet, point.row, point.col);
            point.row += pointSection.row;
        }

        // The whole workbook is built in memory before the file is opened. An IOException while
        // opening or writing is rethrown with a fixed message and the original as its cause.
        FileOutputStream outPutStream = null;
        try {
            outPutStream = new FileOutputStream(this.options.fileName);
            // Write the workbook in file system
            workbook.write(outPutStream);
        } catch (IOException e) {
            throw new IOException("Export failed because file is being used by another program.", e);
        } finally {
            // Errors from flush or close are printed rather than thrown, so they cannot replace an
            // exception already leaving the try block.
            if (outPutStream != null) {
                try {
                    outPutStream.flush();
                    outPutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isSetColumnWidth() {
        return setColumnWidth;
    }

    /**
     * A section's elements are stacked downward from (row, col). Each one moves the row on by its
     * extent's rows, and the column is never moved.
     */
    private void drawReportSection(IReportSection section, ICustomReport report, Sheet sheet,
        int row, int col) throws Exception {
        for (IReportElement element : section.getReportElements()) {
            IReportElementExcelRenderer elementPrinter = (IReportElementExcelRenderer) getRenderer(
                element);
            ExcelPoint point = elementPrinter.getExtent();
            elementPrinter.drawElement(report, sheet, row, col);
            row += point.row;

        }
    }

    private void drawSectionLines(PDPageContentStream contentStream, float maxWidth,
        float maxHeight, boolean firstPage) throws Exception {

    }

    /**
     * The height is the sum of the elements' rows and the width is the widest element, which
     * matches how drawReportSection stacks them. Example: elements (1,1) and (2,4) give (3,4).
     */
    private ExcelPoint getRequiredSize(IReportSection section) throws Exception {
        int rows = 0;
        int cols = 0;
        for (IReportElement element : section.getReportElements()) {
            IReportElementExcelRenderer elementPrinter = (IReportElementExcelRenderer) getRenderer(
                element);
            ExcelPoint point = elementPrinter.getExtent();
            rows += point.row;
            cols = (cols > point.col) ? cols :
                point.col;

        }
        return new ExcelPoint(rows, cols);
    }

    private ExcelPoint getExtent(List<? extends IReportSection> sections) throws Exception {
        int rows = 0;
        int cols = 0;
        for (IReportSection section : sections) {
            for (IReportElement element : section.getReportElements()) {
                IReportElementExcelRenderer elementPrinter = (IReportElementExcelRenderer) getRenderer(
                    element);
                ExcelPoint point = elementPrinter.getExtent();
                rows += point.row;
                cols = (cols > point.col) ? cols : point.col;
            }
        }

        return new ExcelPoint(rows, cols);
    }

    /**
     * HashMap compares keys with the element's equals and hashCode, so elements that compare equal
     * share one renderer and its cached extent.
     */
    private final Map<IElement, IRenderer> map = new HashMap<IElement, IRenderer>();

    @Override
    public IRenderer getRenderer(IElement element) {
        // A cache hit returns the same renderer, so an extent computed while measuring is reused
        // while drawing.
        IRenderer printer = map.get(element);
        if (printer != null) {
            return printer;
        }

        // These checks are separate ifs, not else-ifs, so when an element matches several types
        // the last matching check decides. An element that matches none leaves printer null, and
        // that null is cached and returned.
        if (element instanceof TextElement) {
            printer = new TextElementExcelRenderer((ITextElement) element, this);
        }

        if (element instanceof LineElement) {
            printer = new LineElementExcelRenderer((LineElement) element, this);
        }

        if (element instanceof CompositeElement) {
            printer = new CompositeElementExcelRenderer((CompositeElement) element, this);
        }

        if (element instanceof ISectionLine) {
            printer = new SectionLineExcelRenderer((SectionLineElement) element, this);
        }

        if (element instanceof IReportSection) {
            printer = new ReportSectionExcelRenderer((IReportSection) element, this);
        }

        if (element instanceof IImageElement) {
            printer = new ImageElementExcelRenderer((IImageElement) element, this);
        }

        map.put(element, printer);
        return printer;
    }

    /**
     * Lazily creates, in the sheet's workbook, a style with the "0.00" number format. For example,
     * 3.14159 displays as 3.14 while the cell keeps the full value.
     */
    public CellStyle getDoubleCellStyle(Sheet sheet) {

        if (doubleCellStyle == null) {
            CellStyle cellStyle = sheet.getWorkbook().createCellStyle();
            CreationHelper createHelper = sheet.getWorkbook().getCreationHelper();
            cellStyle.setDataFormat(createHelper.createDataFormat().getFormat("0.00"));
            doubleCellStyle = cellStyle;
        }
        return doubleCellStyle;
    }

    /**
     * The "0" format shows whole numbers. A value such as 2.6 displays as 3, but the cell still
     * stores 2.6.
     */
    public CellStyle getIntegerCellStyle(Sheet sheet) {

        if (intCellStyle == null) {
            CellStyle cellStyle = sheet.getWorkbook().createCellStyle();
            CreationHelper createHelper = sheet.getWorkbook().getCreationHelper();
            cellStyle.setDataFormat(createHelper.createDataFormat().getFormat("0"));
            intCellStyle = cellStyle;
        }
        return intCellStyle;
    }

    /**
     * Created in the sheet's workbook on first use and then reused for every string cell.
     */
    public CellStyle getStringCellStyle(Sheet sheet) {
        if (stringCellStyle == null) {
            CellStyle cellStyle = sheet.getWorkbook().createCellStyle();
            CreationHelper createHelper = sheet.getWorkbook().getCreationHelper();
            cellStyle.setDataFormat(createHelper.createDataFormat().getFormat("Text"));
            stringCellStyle = cellStyle;
        }
        return stringCellStyle;
    }
}
