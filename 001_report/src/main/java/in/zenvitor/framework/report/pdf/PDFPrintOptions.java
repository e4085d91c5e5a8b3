/*
 * Holds PDF print settings: a file name, a list of byte arrays, and an off-by-default
 * generateImages flag.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.renderer.IPrintOptions;

import java.util.Vector;

public class PDFPrintOptions implements IPrintOptions {
	
	public String fileName;
	public Vector<byte[]> images;
	public boolean generateImages = false;
	
}
