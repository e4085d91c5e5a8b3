/*
 * Maps an output kind and an options map to a new rendering strategy instance on every call. PDF
 * gives the image-based PDF strategy only when the map holds Boolean.TRUE under the image
 * preference key; otherwise it gives the regular PDF strategy. PRINTER and EXCEL map to their own
 * strategies, and any other type, including null, yields null.
 */
package in.zenvitor.framework.report.renderer;

import in.zenvitor.framework.report.pdf.PDFPrintStrategy;
import in.zenvitor.framework.report.renderer.swt.pdf.ImagePdfRenderer;
import in.zenvitor.framework.report.renderer.xls.ExcelStrategy;
import in.zenvitor.framework.report.swt.printer.PrintEngine;

import java.util.Map;

public class PrintStrategyHelper {

	public static String PREFER_IMAGE_AS_PDF_STRATEGY = "PREFER_IMAGE_AS_PDF_STRATEGY";
	
	public static IRenderingStrategy getImageRendererPrintStrategy(){
		return new ImagePdfRenderer();
	}
	
	public static IRenderingStrategy getPrintStrategy(PrintType type, Map<String, Object> options) {

		if (type == PrintType.PDF) {

			boolean useImage = false;

			if (options != null && options.containsKey(PrintStrategyHelper.PREFER_IMAGE_AS_PDF_STRATEGY)
					&& options.get(PrintStrategyHelper.PREFER_IMAGE_AS_PDF_STRATEGY).equals(Boolean.TRUE)) {
				useImage = true;
			}

			if (useImage) {
				return new ImagePdfRenderer();
			}

			return new PDFPrintStrategy();

		} else if (type == PrintType.PRINTER) {
			return new PrintEngine(null);
		} else if (type == PrintType.EXCEL) {
			return new ExcelStrategy();
		}

		return null;
	}

}
