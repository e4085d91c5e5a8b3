/*
 * Writes one text element into one spreadsheet cell, converting its text according to the
 * element's content type. getExtent always reports one row by one column, so each text element
 * moves its container's cursor by exactly one cell. drawElement gets or creates the row and cell,
 * stores either a string or a parsed number, and applies the matching shared style from
 * ExcelStrategy. It may also widen the column to the element's width in millimetres. Numbers are
 * parsed with the default locale's number format, so the expected separators depend on the JVM's
 * locale.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.ICustomReport;
import in.zenvitor.framework.report.ITextElement;
import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.poi.POIHelper;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class TextElementExcelRenderer implements IReportElementExcelRenderer {
    /**
     * Cached (1,1) size, created on the first getExtent call.
     */
    private ExcelPoint extent;
    private final ITextElement element;
    ExcelStrategy excelPrintStrategy;

    public TextElementExcelRenderer(ITextElement element, ExcelStrategy excelPrintStrategy) {
        this.element = element;
        this.excelPrintStrategy = excelPrintStrategy;
    }

    @Override
    public ExcelPoint getExtent() throws Exception {

        if (extent != null) {
            return extent;
        }
        extent = new ExcelPoint(1, 1);
        return extent;
    }

    @Override
    public void drawElement(ICustomReport report, Sheet sheet, int rowIndex, int colIndex)
        throws Exception {
        // An existing row or cell is reused rather than created again, so cells that other
        // elements already wrote to that row are kept.
        Row row = sheet.getRow(rowIndex);
        if(row == null) {
            row = sheet.createRow(rowIndex);
        }
        Cell cell = row.getCell(colIndex);
        if(cell == null) {
            cell = row.createCell(colIndex);
        }
        // A null content type makes this enum switch throw NullPointerException.
        switch (element.getContentType()) {
        case STRING:
            // When the text is null, the cell gets an empty string with no style and no widening.
            // An empty but non-null text is stored with the string style.
            if (element.getText() != null) {
                cell.setCellType(CellType.STRING);
                cell.setCellValue(element.getText());
                CellStyle cellStyle = excelPrintStrategy.getStringCellStyle(sheet);
                cell.setCellStyle(cellStyle);
                setColumnWidthIfRequired(report, sheet, colIndex);

            } else {
                cell.setCellValue("");
            }
          break;
        case DOUBLE:
            // Null or empty text gives an empty string cell instead of a number. The text is
            // trimmed before parsing, as in the INT case.
            if(element.getText() != null && !element.getText().isEmpty()) {
                cell.setCellType(CellType.NUMERIC);
                cell.setCellValue(parseDouble(element.getText().trim()));
                CellStyle cellStyle = excelPrintStrategy.getDoubleCellStyle(sheet);
                cell.setCellStyle(cellStyle);
                setColumnWidthIfRequired(report, sheet, colIndex);
            } else {
                cell.setCellValue("");
            }

            break;
        case INT:
            // INT text is parsed as a double as well, so "2.5" is stored as 2.5. Only the "0"
            // style rounds how it is displayed.
            if(element.getText() != null && !element.getText().isEmpty()) {
                cell.setCellType(CellType.NUMERIC);
                cell.setCellValue(parseDouble(element.getText().trim()));
                CellStyle cellStyle = excelPrintStrategy.getIntegerCellStyle(sheet);
                cell.setCellStyle(cellStyle);
                setColumnWidthIfRequired(report, sheet, colIndex);
            } else {
                cell.setCellValue("");
            }
            break;
        // Any other content type stores the raw text with no style, but the column is still
        // widened.
        default:
            cell.setCellValue(element.getText());
            setColumnWidthIfRequired(report, sheet, colIndex);
            break;
        }
    }

    /**
     * A column is widened only when the strategy flag is on, the report measures in millimetres
     * and the element's width is positive. Columns only ever grow here, never shrink.
     */
    private void setColumnWidthIfRequired(ICustomReport report, Sheet sheet, int colIndex) {
        if (!excelPrintStrategy.isSetColumnWidth()) {
            return;
        }
        if (!report.isSizeInMillimeter()) {
            return;
        }
        float contentWidthInMM = element.getWidth();

        if (contentWidthInMM <= 0) {
            return;
        }
        int existingWidth = sheet.getColumnWidth(colIndex);
        // About 1.5 mm is counted per character. Example: a 30 mm element gives 20 characters,
        // which is then multiplied by POIHelper.WIDTH_MULTIPLIER.
        double widthInCharactersApprox = contentWidthInMM / 1.5;
        // Excel column widths are measured in 1/256 of a character width.
        int newWidth = (int) (widthInCharactersApprox * POIHelper.WIDTH_MULTIPLIER);
        // Because of this comparison, the widest element drawn into a shared column decides that
        // column's width.
        if (existingWidth < newWidth) {
            sheet.setColumnWidth(colIndex, newWidth);
        }

    }

    /**
     * Parses a number using the number format of the default locale.
     */
    public static double parseDouble(String value) {
        // NumberFormat.parse reads the longest leading number and ignores any text after it, so
        // "12abc" gives 12. Text with no leading number raises ParseException, which is rethrown
        // as NumberFormatException with the same message.
        NumberFormat fmt = NumberFormat.getInstance(Locale.getDefault());
        try {
            return fmt.parse(value).doubleValue();
        } catch (ParseException e) {
            throw new NumberFormatException(e.getMessage());
        }
    }

    private PDFont getFont() {

        SFont font = element.getSFont();
        if (font == null) {
            return PDType1Font.HELVETICA;
        } else if (font.getFontFace().equals("Helvetica")) {

            if (font.isFontBold()) {
                if (font.isFontItalic()) {
                    return PDType1Font.HELVETICA_BOLD_OBLIQUE;
                }
                return PDType1Font.HELVETICA_BOLD;

            } else if (font.isFontItalic()) {
                return PDType1Font.HELVETICA_OBLIQUE;
            }
            return PDType1Font.HELVETICA;

        } else if (font.getFontFace().equals("Courier")) {

            if (font.isFontBold()) {
                if (font.isFontItalic()) {
                    return PDType1Font.COURIER_BOLD_OBLIQUE;
                }
                return PDType1Font.COURIER_BOLD;

            } else if (font.isFontItalic()) {
                return PDType1Font.COURIER_OBLIQUE;
            }
            return PDType1Font.COURIER;

        } else if (font.getFontFace().equals("Times")) {

            if (font.isFontBold()) {
                if (font.isFontItalic()) {
                    return PDType1Font.TIMES_BOLD_ITALIC;
                }
                return PDType1Font.TIMES_BOLD;

            } else if (font.isFontItalic()) {
                return PDType1Font.TIMES_BOLD_ITALIC;
            }
            return PDType1Font.TIMES_ROMAN;

        } else {
            if (font.isFontBold()) {
                if (font.isFontItalic()) {
                    return PDType1Font.TIMES_BOLD_ITALIC;
                }
                return PDType1Font.TIMES_BOLD;

            } else if (font.isFontItalic()) {
                return PDType1Font.TIMES_BOLD_ITALIC;
            }
            return PDType1Font.TIMES_ROMAN;
        }
    }

    private float getFontSize() {
        if (element.getSFont() != null) {
            return element.getSFont().getFontSize();
        }
        return 12f;
    }
}
