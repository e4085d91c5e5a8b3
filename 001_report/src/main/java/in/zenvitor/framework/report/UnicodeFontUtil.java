/*
 * Chooses the PDF font used for Unicode text. It loads a TrueType file into the given document
 * through PDFBox, or falls back to Times Roman when no file is found. The path comes from the
 * static setter, or otherwise from unicode.ttf in the working directory.
 */
package in.zenvitor.framework.report;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class UnicodeFontUtil {
	private static String unicodeFontFilePath = "";
	public static void setUnicodeFontFilePath(String unicodeFontFilePath) {
		UnicodeFontUtil.unicodeFontFilePath = unicodeFontFilePath;
	}
	public PDFont getUnicodeFont(PDDocument doc) throws IOException {
		String font = getUnicodeFontFilePath();
		if( font == null || font.isEmpty()) {
			// The standard Type 1 Times Roman font is used when no font file path can be found.
			return PDType1Font.TIMES_ROMAN;
		}
	    // PDType0Font.load ties the font to doc, so each document needs its own call, and a
	    // missing or unreadable file throws IOException.
	    return PDType0Font.load(doc, new File(font));
	}

	public static String getUnicodeFontFilePath() {
		// A null or empty configured path makes every call look for unicode.ttf under user.dir
		// again, and null is returned when that file does not exist.
		if( unicodeFontFilePath == null || unicodeFontFilePath.isEmpty()) {
			File file = new File( System.getProperty("user.dir") + File.separator + "unicode.ttf");
			if( file.exists()) {
				return file.getAbsolutePath();
			}
			return null;
		}
		return UnicodeFontUtil.unicodeFontFilePath;
	}

}
