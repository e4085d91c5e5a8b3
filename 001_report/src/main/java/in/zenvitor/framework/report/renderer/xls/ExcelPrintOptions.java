/*
 * Carries the file path that ExcelStrategy.render writes the workbook to.
 */
package in.zenvitor.framework.report.renderer.xls;

import in.zenvitor.framework.report.renderer.IPrintOptions;

public class ExcelPrintOptions implements IPrintOptions {

    public String fileName;

}
