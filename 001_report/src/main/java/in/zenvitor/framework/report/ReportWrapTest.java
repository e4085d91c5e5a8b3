/*
 * Builds a report whose header section holds one composite of two text elements, each 500 wide. It
 * then asks the user for a printer through the SWT print dialog and renders the report with a
 * print engine.
 */
package in.zenvitor.framework.report;

import in.zenvitor.framework.report.swt.printer.PrintEngine;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ReportWrapTest {

	public static void main(String[] args) {
		Report report = new Report();
		ReportSection rh = new ReportSection();
		report.addReportHeaderSection(rh);
		CompositeElement ce = new CompositeElement();
		TextElement te = new TextElement();
		te.setText("Report Header 123456789123m ReportHeader");
		ce.getReportElements().add(te);
		// The width is set after the element is added, which still works because the vector holds
		// this same object.
		te.setWidth(500);
		te = new TextElement();
		te.setText("TReport");
		ce.getReportElements().add(te);
		te.setWidth(500);
		rh.getReportElements().add(ce);
		
		Shell shell = new Shell(new Display ());
		PrintDialog dialog = new PrintDialog (shell, SWT.NULL);
		PrinterData data = dialog.open ();
		// The dialog returns null when it is cancelled, so nothing is printed.
		if (data == null) return ;
		if (data.printToFile) {
			// Print-to-file output is sent to print.out, a path relative to the working directory.
			data.fileName = "print.out";
		}
		Printer printer = new Printer(data);
		
		PrintEngine pe = new PrintEngine(printer);
		try {
			pe.render(report, null);
		} catch (Exception e) {
			// Any rendering failure is shown in an error dialog and its stack trace is printed.
			MessageDialog.openError(null, "Info", e.getMessage());
			e.printStackTrace();
		}

	}

}
