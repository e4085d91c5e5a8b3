/*
 * Checks the PDF strategy chosen with PREFER_IMAGE_AS_PDF_STRATEGY, which draws each page as an
 * SWT image. With a file name, it writes a PDF holding one image per page and disposes the page
 * images afterwards. With generateImages set, it writes no file and instead hands back BMP bytes
 * in options.images. Both tests use a 120-row report, which fills two pages.
 */
package in.zenvitor.framework.report.renderer.swt.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.report.pdf.PDFPrintOptions;
import in.zenvitor.framework.report.pdf.PDFPrintStrategyTest;
import in.zenvitor.framework.report.renderer.IRenderingStrategy;
import in.zenvitor.framework.report.renderer.PrintStrategyHelper;
import in.zenvitor.framework.report.renderer.PrintType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ImagePdfRendererTest {

	@TempDir
	Path dir;

	IRenderingStrategy strategy() {
		// Makes sure a display exists on this thread before the strategy draws images.
		Display.getDefault();
		IRenderingStrategy strategy = PrintStrategyHelper.getPrintStrategy(PrintType.PDF,
				Map.of(PrintStrategyHelper.PREFER_IMAGE_AS_PDF_STRATEGY, Boolean.TRUE));
		// Fails here, before any render, if the option map did not select the image-based
		// renderer.
		assertTrue(strategy instanceof ImagePdfRenderer);
		return strategy;
	}

	@Test
	public void writesOnePageImagePerPage() throws Exception {
		PDFPrintOptions options = new PDFPrintOptions();
		options.fileName = dir.resolve("image.pdf").toString();
		ImagePdfRenderer strategy = (ImagePdfRenderer) strategy();
		strategy.render(PDFPrintStrategyTest.longReport(120), options);
		// the page images are released once their bytes are taken
		assertTrue(strategy.images.size() == 2 && strategy.images.stream().allMatch(Image::isDisposed));
		try (PDDocument doc = PDDocument.load(new File(options.fileName))) {
			assertEquals(2, doc.getNumberOfPages());
			for (int i = 0; i < 2; i++) {
				// Each page holds exactly one XObject, the page image.
				assertEquals(1, doc.getPage(i).getResources().getXObjectNames().spliterator().getExactSizeIfKnown());
			}
		}
	}

	@Test
	public void generateImagesGivesBitmapsOnly() throws Exception {
		PDFPrintOptions options = new PDFPrintOptions();
		options.fileName = dir.resolve("none.pdf").toString();
		options.generateImages = true;
		strategy().render(PDFPrintStrategyTest.longReport(120), options);
		// generateImages replaces the file output, so no file is created.
		assertFalse(new File(options.fileName).exists());
		assertEquals(2, options.images.size());
		for (byte[] bmp : options.images) {
			// BMP data starts with the bytes B and M.
			assertEquals('B', bmp[0]);
			assertEquals('M', bmp[1]);
			// SWT parses the BMP bytes back, so the page size can be read from them.
			ImageData data = new ImageData(new ByteArrayInputStream(bmp));
			// A4 at 96 dpi
			assertEquals(792, data.width);
			assertEquals(1122, data.height);
		}
	}
}
