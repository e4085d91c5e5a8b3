/*
 * Builds a small report in memory and prints it to a printer the user picks in the print dialog,
 * through PrintEngine. The report has zero margins, a heading line and one row of four fixed-width
 * text cells grouped in a composite element. The report must be fully built before render is
 * called, and cancelling the dialog ends the program without printing.
 */
package in.zenvitor.framework.report.swt.printer;

import in.zenvitor.framework.report.CompositeElement;
import in.zenvitor.framework.report.Report;
import in.zenvitor.framework.report.ReportSection;
import in.zenvitor.framework.report.TextElement;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ReceiptPrinterReportTest 
{

	public static void main(String[] args) 
	{
		final Report report = new Report();
		report.setTopMargin(0);
		report.setBottomMargin(0);
		report.setLeftMargin(0);
		report.setRightMargin(0);
		
		ReportSection  reportDetail = new ReportSection();
		
		// The Display must exist before the Shell and PrintDialog below can be created.
		Display display = new Display();
		
		      
		report.addReportDetailSection(reportDetail);
		
		TextElement textElement = new TextElement();
		
		textElement.setText("Example Traders ");
		
		reportDetail.getReportElements().add(textElement);
		
		// The composite holds the next four cells as one element of the detail section; their
		// widths 250+50+100+150 add up to 500.
		CompositeElement celement = new CompositeElement();
		
		textElement = new TextElement();
		
		textElement.setText("Particulars HDD Printer 340 Camera Nuckl");
		textElement.setWidth(250);
		
		celement.getReportElements().add(textElement);
		
		textElement = new TextElement();
		
		textElement.setText("Qty 12");
		textElement.setWidth(50);
		
		celement.getReportElements().add(textElement);
		
		textElement = new TextElement();
		
		textElement.setText("Rate 500010");
		textElement.setWidth(100);
		
		celement.getReportElements().add(textElement);
		
		textElement = new TextElement();
		
		textElement.setText("Amount 2514");
		textElement.setWidth(150);
		
		celement.getReportElements().add(textElement);
		
		reportDetail.getReportElements().add(celement);
		
		Shell shell = new Shell(display);
		PrintDialog printDialog = new PrintDialog( shell, SWT.NONE );
		PrinterData printerData = printDialog.open();
		// A null result means the user cancelled the dialog, so nothing is printed.
		if( printerData == null ) return;
		// When print-to-file is chosen, the output goes to print.out.
		if( printerData.printToFile ) printerData.fileName = "print.out";
        Printer printer = new Printer( printerData );
        PrintEngine printEngine = new PrintEngine(printer);
        
        try
		{
			printEngine.render(report, null);
		}
		catch(Exception ex)
		{
			// A failure while rendering is shown in an error dialog with no parent shell and also
			// printed to standard error.
			MessageDialog.openError(null, "Info", ex.getMessage());
			ex.printStackTrace();
		}

	}

}
