/*
 * Print options for SWT output, holding a reference printer and a buffer for print log text.
 */
package in.zenvitor.framework.report.renderer.swt;

import in.zenvitor.framework.report.renderer.IPrintOptions;

import org.eclipse.swt.printing.Printer;

public class SwtPrintOptions implements IPrintOptions {

	public Printer refPrinter;
	public StringBuffer printLogBuffer;

}
