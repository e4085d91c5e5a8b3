package in.zenvitor.framework.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReportTestMainTest {

	@TempDir
	Path dir;

	/**
	 * The main makes its own Display and writes to the relative path C:/workdir/doc.pdf, so it runs
	 * in a JVM of its own inside a folder that holds that path.
	 */
	@Test
	public void modeFourWritesTheTemplateInvoiceWithItsItemTable() throws Exception {
		Files.createDirectories(dir.resolve("C:/workdir"));
		Process main = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), ReportTest.class.getName()).directory(dir.toFile())
				.redirectErrorStream(true).redirectOutput(dir.resolve("main.log").toFile()).start();
		assertEquals(0, main.waitFor());
		try (PDDocument doc = PDDocument.load(dir.resolve("C:/workdir/doc.pdf").toFile())) {
			String text = new PDFTextStripper().getText(doc);
			assertTrue(text.contains("Acme Traders") && text.contains("OTHER COMMENTS"), text);
			assertTrue(text.contains("Description Taxed Amount"), text);
		}
	}
}
