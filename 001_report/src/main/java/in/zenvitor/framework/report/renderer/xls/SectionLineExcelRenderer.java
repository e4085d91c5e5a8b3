/*
 * Section lines produce nothing in Excel output. The constructor keeps no reference, and
 * drawElement leaves the sheet unchanged.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.SectionLineElement;

import org.apache.poi.ss.usermodel.Sheet;

public class SectionLineExcelRenderer implements ISectionLineExcelRenderer {

    public SectionLineExcelRenderer(SectionLineElement element, ExcelStrategy excelStrategy) {

    }

    @Override
    public void drawElement(Sheet sheet) throws Exception {

    }

}
