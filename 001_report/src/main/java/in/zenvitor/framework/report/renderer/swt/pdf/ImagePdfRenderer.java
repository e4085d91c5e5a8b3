/*
 * Renders report pages into off-screen SWT images and can turn them into a PDF. startJob clears
 * the page list. Each startPage creates a new image sized to the paper's client area and makes it
 * the target that createGC draws on. endJob encodes every page image as BMP bytes into the print
 * options and disposes it. Unless only images were requested, generatePdf then writes one PDF page
 * per image, stretched over the page's media box, to the configured file.
 */
package in.zenvitor.framework.report.renderer.swt.pdf;

import in.zenvitor.framework.report.model.SRectangle;
import in.zenvitor.framework.report.pdf.PDFPrintOptions;
import in.zenvitor.framework.report.pdf.SPoint;
import in.zenvitor.framework.report.renderer.swt.AbstractSwtRenderingStrategy;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;

public class ImagePdfRenderer extends AbstractSwtRenderingStrategy {
	/**
	 * One image per page, in the order the pages were started.
	 */
	public Vector<Image> images = new Vector<Image>();
	private Image activeImage;
	@Override
	protected void startJob() {
		images.clear();
	}

	@Override
	protected void startPage() {
		// The image takes the client-area size for the current paper size, and becomes the target
		// of the next createGC.
		activeImage=new Image(Display.getDefault(),this.getClientArea().getRectangle());
		images.add(activeImage);
	}

	@Override
	protected GC createGC() {
		// Requires startPage to have run; the GC draws on the current page's image.
		return new GC(activeImage);
	}

	@Override
	protected SPoint getDPI() {
		// A fixed 96 DPI on both axes. getClientArea multiplies paper sizes in inches by it.
		return new SPoint(96.0f,96.0f);

		
	}

	@Override
	protected SRectangle getClientArea() {
		
		    // The default size is used for A4 and for any unmatched or null paper size. A5 at 96
		    // DPI gives 5.83×96 = 559.68 by 8.27×96 = 793.92.
		    SRectangle rect=new SRectangle(0.0f, 0.0f, 792.7392f, 1122.5183f);
		    
		    if ("A5".equals(report.getPaperSize())) {
                rect.width = this.getDPI().x * 5.83f;
                rect.height = this.getDPI().y * 8.27f;
            }
		    else if ("A4_LANDSCAPE".equals(report.getPaperSize())) {
                rect.width = this.getDPI().x * 11.69f;
                rect.height = this.getDPI().y * 8.27f;
            }
		    else if ("A6".equals(report.getPaperSize())) {
                rect.width = this.getDPI().x * 4.13f;
                rect.height = this.getDPI().y * 5.83f;
            }
		    else if ("A6_LANDSCAPE".equals(report.getPaperSize())) {
                rect.width = this.getDPI().x * 5.83f;
                rect.height = this.getDPI().y * 4.13f;
            }
		    else if ("A5_LANDSCAPE".equals(report.getPaperSize())) {
                rect.width = this.getDPI().x * 8.3f;
                rect.height = this.getDPI().y * 5.83f;
            }

		    return rect;
	}

	@Override
	protected void endJob() throws Exception {
		((PDFPrintOptions)this.printOptions).images=new Vector<byte[]>();
		for(Image image:this.images) {
			ImageLoader loader=new ImageLoader();
			loader.data=new ImageData[] {image.getImageData()};
			ByteArrayOutputStream stream=new ByteArrayOutputStream();
			// Pages are encoded as BMP; generatePdf reads these bytes back, and PDFBox detects the
			// format from their content.
			loader.save(stream,SWT.IMAGE_BMP);
			byte[] arr=stream.toByteArray();
			((PDFPrintOptions)this.printOptions).images.add(arr);
			// Only the bytes are needed from here on, so the native image is released.
			image.dispose();
		}
		// When only images are requested, the encoded bytes are the whole output and no PDF is
		// written.
		if(!((PDFPrintOptions)this.printOptions).generateImages)
			this.generatePdf();
	}

	/**
	 * Nothing to finish, since startPage already added the page image to the list.
	 */
	@Override
	protected void endPage() {
		
	}


	public void generatePdf() throws Exception {
		PDDocument doc=new PDDocument();
		for(byte[] arr:((PDFPrintOptions)this.printOptions).images) {
		    
		    // A null paper size is treated as A4.
		    String pageSizeInReport= (report.getPaperSize()!=null?report.getPaperSize():"A4");
		    PDPage page;
		    if(pageSizeInReport.equals("A4")) {
		         page = new PDPage(PDRectangle.A4);
		    }
		    
		    else if(pageSizeInReport.equals("A4_LANDSCAPE")) {
		        // Landscape sizes swap the width and height of the portrait rectangle.
		        PDRectangle landscapePageSize = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
		         page = new PDPage(landscapePageSize);
		    }
		    
		    
		    else if(pageSizeInReport.equals("A5")) {
		         page = new PDPage(PDRectangle.A5);
		    }
		    
		    else if(pageSizeInReport.equals("A5_LANDSCAPE")) {
		        PDRectangle landscapePageSize = new PDRectangle(PDRectangle.A5.getHeight(), PDRectangle.A5.getWidth());
		         page = new PDPage(landscapePageSize);
		    }
		    
		    else if(pageSizeInReport.equals("A6")) {
		         page = new PDPage(PDRectangle.A6);
		    }
		    
		    else if(pageSizeInReport.equals("A6_LANDSCAPE")) {
		        PDRectangle landscapePageSize = new PDRectangle(PDRectangle.A6.getHeight(), PDRectangle.A6.getWidth());
		         page = new PDPage(landscapePageSize);
		    }
		    
		    else {
		         // Unrecognised paper sizes fall back to A4.
		         page = new PDPage(PDRectangle.A4);
		    }
		    PDRectangle pageSize = page.getMediaBox();
		    System.out.println("Client Area Media Box: " + pageSize.getWidth() + ", " + pageSize.getHeight());
		    // OVERWRITE with compression off writes the page content fresh and uncompressed.
		    PDPageContentStream contentStream = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.OVERWRITE,false);
		    PDImageXObject pdImage=PDImageXObject.createFromByteArray(doc,arr,"report");
		    // The image is scaled to fill the whole media box, regardless of its own pixel aspect
		    // ratio.
		    contentStream.drawImage(pdImage, 0f, 0f,pageSize.getWidth(),pageSize.getHeight());
		    contentStream.close();
		    doc.addPage(page);
		}
		// The document is saved to the fileName in the options and then closed.
		doc.save(((PDFPrintOptions)this.printOptions).fileName);
		doc.close();
		
	}
	

}
