package in.zenvitor.framework.report.renderer.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import in.zenvitor.framework.report.pdf.PDFPrintStrategyTest;
import in.zenvitor.framework.report.renderer.swt.SwtPrintOptions;
import in.zenvitor.framework.report.swt.printer.PrintEngineTest;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PreviewRendererTest {

	@TempDir
	Path dir;

	static Composite content(Shell shell) {
		Composite composite = new Composite(shell, SWT.NONE);
		composite.setSize(1200, 1600);
		return composite;
	}

	static boolean dark(Image image, int x, int y) {
		ImageData data = image.getImageData();
		return data.palette.getRGB(data.getPixel(x, y)).red < 128;
	}

	@Test
	public void drawsPagesInOrderAndTellsListenersOnce() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			AtomicInteger done = new AtomicInteger();
			renderer.addListener(() -> done.incrementAndGet());
			renderer.render(PDFPrintStrategyTest.longReport(200), null);
			assertEquals(1, done.get());
			assertEquals(2, renderer.images.size());
			for (Image page : renderer.images) {
				assertEquals(new Rectangle(0, 0, 1200, 1600), page.getBounds());
			}
			// the image element opens the first page only
			assertTrue(dark(renderer.images.get(0), 95, 80));
			assertTrue(!dark(renderer.images.get(1), 95, 80));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void referencePrinterShrinksThePageAndTheLogCollectsLines() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		Printer printer = PrintEngineTest.filePrinter(dir.resolve("unused.pdf").toString());
		try {
			PreviewRenderer renderer = new PreviewRenderer(content(shell));
			SwtPrintOptions options = new SwtPrintOptions();
			options.refPrinter = printer;
			options.printLogBuffer = new StringBuffer();
			renderer.render(PDFPrintStrategyTest.longReport(5), options);
			Point screen = Display.getDefault().getDPI();
			Rectangle area = printer.getClientArea();
			int width = (int) ((double) area.width / printer.getDPI().x * screen.x);
			assertTrue(width < 1200);
			assertEquals(width, renderer.images.get(0).getBounds().width);
			String log = options.printLogBuffer.toString();
			assertTrue(log.contains("LINE - H ,"), log);
			assertTrue(log.contains("LINE - V ,"), log);
			assertTrue(log.contains(", Row 4 <"), log);
		} finally {
			printer.dispose();
			shell.dispose();
		}
	}
}
