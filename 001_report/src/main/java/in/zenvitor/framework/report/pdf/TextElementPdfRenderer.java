/*
 * Measures and draws a text element on a PDF page with PDFBox. getExtent resolves the text, taking
 * it from the print strategy for print-function elements, then splits it at line breaks and wraps
 * long lines to the width limit. It stores the resulting lines in tokens and returns the block's
 * size clamped against the element's scaled size. drawElement writes those stored lines without
 * wrapping again, so it must follow a getExtent call for the same text. Font and size come from
 * the element's SFont, defaulting to standard Type 1 fonts and size 8, with a Unicode font from
 * the strategy for multibyte text.
 */
package in.zenvitor.framework.report.pdf;

import in.zenvitor.framework.report.ColorUtils;
import in.zenvitor.framework.report.ITextElement;
import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.model.template.HiddenConditionType;

import java.util.List;
import java.util.Vector;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.util.Matrix;
import org.apache.poi.util.StringUtil;

public class TextElementPdfRenderer implements IReportElementPdfRenderer {
	
	/**
	 * Cached result of getExtent, reused while the resolved text equals lastText.
	 */
	private SPoint extent;
	private final ITextElement element;
	PDFPrintStrategy pdfPrintStrategy;
	/**
	 * Starts empty and is replaced only when getExtent wraps text.
	 */
	private String[] tokens = {};
	private String lastText;

	public TextElementPdfRenderer(ITextElement element, PDFPrintStrategy pdfPrintStrategy) {
		this.element = element;
		this.pdfPrintStrategy = pdfPrintStrategy;
	}

	@Override
	public SPoint getExtent(PDDocument doc, float maxWidth, float maxHeight) throws Exception {
		String elementText = element.getText();
		if (element.isPrintFunctionElement()) {
			elementText = pdfPrintStrategy.getPrintFunctionValue(element);
		}
		// The cache is used only for non-null text equal to the last measured text; the size
		// limits of the current call are not compared.
		if (extent != null && elementText != null && elementText.equals(lastText)) {
			return extent;
		}
		lastText = elementText;
		// empty text hidden on empty data source: extent falls back to the element's own size
		if (element.getHiddenConditionType() == HiddenConditionType.EMPTY_DATA_SOURCE
				&& (elementText == null || elementText.isEmpty())) {
			extent = new SPoint(0, 0);
			// These sizes are used unscaled by the DPI multipliers, and a size of 0 or less leaves
			// that side at 0.
			if (element.getWidth() > 0) {
				extent.x = element.getWidth();
			}
			if (element.getHeight() > 0) {
				extent.y = element.getHeight();
			}
			return extent;
		}
		// limit maxWidth and maxHeight to the element size scaled to page units
		if (element.getWidth() != -1) {
			maxWidth = (int) ((element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier() > maxWidth ? maxWidth
					: element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier()));
		}
		if (element.getHeight() != -1) {
			maxHeight = (int) ((element.getHeight() * pdfPrintStrategy.getHeightDPIMultiplier() > maxHeight ? maxHeight
					: element.getHeight() * pdfPrintStrategy.getHeightDPIMultiplier()));
		}
		extent = new SPoint();

		// replace tabs with four spaces
		elementText = elementText.replace("\t", "    ");

		// wrap the text to the available width
		String newText = wrapText(elementText, maxWidth, maxHeight);
		// drawElement prints exactly these lines; each \r\n separates two lines from wrapText, and
		// String.split drops trailing empty ones.
		tokens = newText.split("\r\n");

		// width of the widest wrapped line
		extent.x = getStringWidth();
		// height of all wrapped lines
		extent.y = getStringHeight();

		// adjust extent x value to the element width given in template if wrapped text
		// is less than element width
		if (extent.x > maxWidth) {
			extent.x = maxWidth;
		}

		// A narrower block is widened to the element's scaled width, e.g. text 40 wide in an
		// element of 80 × 1.0 gives 80.
		if (extent.x < element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier()) {
			extent.x = (int) (element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier());
		}

		// adjust extent y value to the element height given in template if wrapped text
		// is less than element height
		extent.y = extent.y + (element.getVPadding() * pdfPrintStrategy.getHeightDPIMultiplier());

		if (extent.y > maxHeight) {
			extent.y = maxHeight;
		}

		// This raise comes after the clamp, so the element's own scaled height wins over maxHeight
		// when the two conflict.
		if (extent.y < element.getHeight() * pdfPrintStrategy.getHeightDPIMultiplier()) {
			extent.y = (int) (element.getHeight() * pdfPrintStrategy.getHeightDPIMultiplier());
		}

		return extent;
	}

	/**
	 * Every line gets the same height whatever its text: cap height in 1/1000 em units, scaled by
	 * font size, plus 1.5. For example, cap height 700 at size 10 gives 8.5.
	 */
	private float getStringHeight(String text) {
		return ((getFont().getFontDescriptor().getCapHeight()) / 1000 * getFontSize() + 1.5f);
	}

	/**
	 * Writes the stored tokens, taking (x, y) as the element's top-left corner measured down from
	 * the page top.
	 */
	@Override
	public void drawElement(PDDocument doc, PDPageContentStream contentStream, float x, float y, float maxWidth,
			float maxHeight) throws Exception {
		String elementText = element.getText();

		if (element.isPrintFunctionElement()) {
			elementText = pdfPrintStrategy.getPrintFunctionValue(element);
		}

		System.out.println("drawElement : TEXT : " + element.getText() + " AT " + x + " " + y);
		// limit maxWidth to the scaled element width
		if (element.getWidth() != -1) {
			maxWidth = ((element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier()) > maxWidth ? maxWidth
					: element.getWidth() * pdfPrintStrategy.getWidthDPIMultiplier());
		}
		// Saving and restoring the graphics state keeps the font colour set below from reaching
		// later drawing.
		contentStream.saveGraphicsState();
		contentStream.beginText();

		PDFont pfont = getFont();
		System.out.println("TEXT "+ elementText + " FONT "+ pfont.getName());
		contentStream.setFont(pfont, getFontSize());

		if (element.getSFont() != null && !element.getSFont().getColor().isEmpty()) {
			contentStream.setNonStrokingColor(ColorUtils.getRedColor(element.getSFont().getColor()),
					ColorUtils.getGreenColor(element.getSFont().getColor()),
					ColorUtils.getBlueColor(element.getSFont().getColor()));
		}

		// PDF y grows upward from the bottom, so the top-based y is flipped against the media box
		// height.
		float beginy = pdfPrintStrategy.page.getMediaBox().getHeight() - y;

		// The widest line sets the alignment offset, so all lines share one x. Centring with
		// maxWidth 200 and textWidth 120 moves x by 40 and ignores horizontal padding.
		float textWidth = getStringWidth();

		if (element.getAlignment() == TextAlignment.LEFT) {
			x += (element.getHPadding() * pdfPrintStrategy.getWidthDPIMultiplier());
		} else if (element.getAlignment() == TextAlignment.CENTER) {
			x = x + (maxWidth - textWidth) / 2;
		} else if (element.getAlignment() == TextAlignment.RIGHT) {
			x = x + maxWidth - textWidth - (element.getHPadding() * pdfPrintStrategy.getWidthDPIMultiplier());
		}
		beginy -= (element.getVPadding() * pdfPrintStrategy.getHeightDPIMultiplier());

		// Each line first steps down by its height, so beginy is its baseline. Later lines also
		// step down by one height multiplier, the same spacing getStringHeight() counts.
		for (int i = 0; i < tokens.length; i++) {
			String tok = tokens[i];
			beginy -= getStringHeight(tok);
			if (i > 0) {
				beginy -= pdfPrintStrategy.getHeightDPIMultiplier();
			}

			System.out.println("TEXT ELEMENT "+ tok + " AT "+ x + " " + beginy);
			contentStream.setTextMatrix(Matrix.getTranslateInstance(x, beginy));
			contentStream.showText(tok);
		}
		contentStream.endText();
		contentStream.restoreGraphicsState();

	}

	/**
	 * Splits the text on \r\n, then \n, then \r, so any mix of line-break styles gives separate
	 * lines. It wraps the lines wider than maxWidth and rejoins everything with \r\n.
	 */
	private String wrapText(String text, float maxWidth, float maxHeight) throws Exception {
		String newString = "";
		String[] tkns = text.split("\r\n");
		List<String> allTokens = new Vector<String>();
		for (String tok : tkns) {
			String[] parts = tok.split("\n");
			for (String part : parts) {
				allTokens.add(part);
			}
		}
		tkns = allTokens.toArray(new String[] {});
		allTokens = new Vector<String>();
		for (String tok : tkns) {
			String[] parts = tok.split("\r");
			for (String part : parts) {
				allTokens.add(part);
			}
		}
		boolean firstToken = true;
		for (String tok : allTokens) {
			// When the font rejects the whole line with IllegalArgumentException, each character
			// it rejects on its own is replaced by '?', so the line can be measured and shown.
			try {
				getFont().getStringWidth(tok);
			} catch (IllegalArgumentException ex) {
				String newStr = "";
				for (int i = 0; i < tok.length(); i++) {
					char c = tok.charAt(i);
					try {
						getFont().getStringWidth(c + "");
						newStr += c;
					} catch (IllegalArgumentException e) {
						newStr += "?";
					}
				}
				tok = newStr;

			}
			SPoint p = new SPoint(0, 0);
			p.x = getStringWidth(tok);
			// Only lines wider than the limit are wrapped; the others are kept whole.
			if (p.x > maxWidth) {
				tok = wrapLine(tok, maxWidth, maxHeight);
			}
			if (firstToken) {
				newString = tok;
				firstToken = false;
			} else {
				newString += "\r\n" + tok;
			}

		}
		return newString;
	}

	/**
	 * Breaks a line at spaces; lastValidIndex is the last space whose preceding text fits. When
	 * the text up to the next space overflows, the line breaks at lastValidIndex and the rest is
	 * wrapped recursively; if no space has fitted yet, wrapWord splits the first word alone. For
	 * example, with maxWidth 100, words 40 wide and spaces 10 wide, "aaa bbb ccc" fits up to "aaa
	 * bbb" (90), and the full 140 breaks after it.
	 */
	private String wrapLine(String text, float maxWidth, float maxHeight) throws Exception {
		String cText = text;

		int lastValidIndex = 0;
		boolean done = false;

		while (!done) {
			// Searching from lastValidIndex + 1 skips the space just accepted, and a space at
			// index 0 is never taken as a break.
			int index = cText.indexOf(" ", lastValidIndex + 1);
			if (index > 0) {
				String tok = cText.substring(0, index);
				SPoint p = new SPoint(0, 0);
				p.x = getStringWidth(tok);
				if (p.x > maxWidth) {
					if (lastValidIndex > 0) {
						return cText.substring(0, lastValidIndex) + "\r\n"
								+ wrapLine(cText.substring(lastValidIndex + 1), maxWidth, maxHeight);
					} else {
						return wrapWord(cText.substring(lastValidIndex, index), maxWidth) + "\r\n"
								+ wrapLine(cText.substring(index + 1), maxWidth, maxHeight);
					}
				}

				lastValidIndex = index;
			} else {
				done = true;
			}

		}
		// No spaces remain: the text is returned if it fits strictly, else broken at the last
		// fitting space, else split as a single word.
		SPoint p = new SPoint();
		p.x = getStringWidth(cText);
		if (p.x < maxWidth) {
			return cText;
		} else if (lastValidIndex > 0) {
			return cText.substring(0, lastValidIndex) + "\r\n"
					+ wrapLine(cText.substring(lastValidIndex + 1), maxWidth, maxHeight);
		} else {
			return wrapWord(cText, maxWidth);
		}
	}

	/**
	 * Splits a word by characters: a chunk ends as soon as its width reaches or passes maxWidth.
	 * The remainder after the last cut becomes the final chunk, and all chunks are joined with
	 * \r\n.
	 */
	private String wrapWord(String text, float maxWidth) throws Exception {
		int startLoc = 0;
		String result = null;

		for (int i = 0; i < text.length(); i++) {
			String tok = text.substring(startLoc, i);
			SPoint p = new SPoint();
			p.x = getStringWidth(tok);
			if (p.x >= maxWidth) {
				if (result == null) {
					result = text.substring(startLoc, i);
				} else {
					result += "\r\n" + text.substring(startLoc, i);
				}
				startLoc = i;
			}

			if (i == text.length() - 1) // last
				if (result == null) {
					result = text.substring(startLoc);
				} else {
					result += "\r\n" + text.substring(startLoc);
				}
		}

		return result;
	}

	/**
	 * Width in page units is the font's 1/1000 em width times the font size, e.g. 500 units at
	 * size 10 gives 5. If the font cannot measure the text, a string of as many 'K's as the text
	 * has characters is measured instead.
	 */
	private float getStringWidth(String text) throws Exception {
		float fontSize = getFontSize();
		float width = 0;
		try {
			width = getFont().getStringWidth(text) / 1000 * fontSize;
		} catch (Exception e) {
			int size = text.length();
			StringBuilder b = new StringBuilder(size);
			for (int i = 0; i < size; ++i) {
				b.append("K");
			}
			width = getFont().getStringWidth(b.toString()) / 1000 * fontSize;
		}
		return width;
	}

	/**
	 * Width of the widest stored line, or 0 when there are none.
	 */
	private float getStringWidth() throws Exception {
		float width = 0;
		for (String tok : tokens) {
			float s = getStringWidth(tok);
			if (s > width) {
				width = s;
			}
		}
		return width;
	}

	/**
	 * Adds up the stored lines' heights, one height multiplier between each pair of neighbouring
	 * lines, and the vertical padding once.
	 */
	private float getStringHeight() throws Exception {
		float height = 0;
		for (int i = 0; i < tokens.length; i++) {
			String tok = tokens[i];
			height += getStringHeight(tok);
			if (i > 0) {
				height += pdfPrintStrategy.getHeightDPIMultiplier();
			}
		}
		height += (element.getVPadding() * pdfPrintStrategy.getHeightDPIMultiplier());
		return height;
	}

	/**
	 * Multibyte text uses the strategy's Unicode font; this is checked on the template text, not
	 * on a print-function value. Otherwise Helvetica, Courier and Times select the matching
	 * standard Type 1 face by bold and italic. Any other face, and a missing SFont, falls back to
	 * the Times family.
	 */
	private PDFont getFont() {
		if (StringUtil.hasMultibyte(element.getText())) {
			return pdfPrintStrategy.getUnicodeFont();
		}
		SFont font = element.getSFont();
		if (font == null) {
			return PDType1Font.TIMES_ROMAN;
		}

		if (font.getFontFace().equals("Helvetica")) {
			if (font.isFontBold()) {
				if (font.isFontItalic()) {
					return PDType1Font.HELVETICA_BOLD_OBLIQUE;
				} else {
					return PDType1Font.HELVETICA_BOLD;
				}
			} else {
				if (font.isFontItalic()) {
					return PDType1Font.HELVETICA_OBLIQUE;
				} else {
					return PDType1Font.HELVETICA;
				}
			}
		} else if (font.getFontFace().equals("Courier")) {
			if (font.isFontBold()) {
				if (font.isFontItalic()) {
					return PDType1Font.COURIER_BOLD_OBLIQUE;
				} else {
					return PDType1Font.COURIER_BOLD;
				}
			} else {
				if (font.isFontItalic()) {
					return PDType1Font.COURIER_OBLIQUE;
				} else {
					return PDType1Font.COURIER;
				}
			}
		} else if (font.getFontFace().equals("Times")) {
			if (font.isFontBold()) {
				if (font.isFontItalic()) {
					return PDType1Font.TIMES_BOLD_ITALIC;
				} else {
					return PDType1Font.TIMES_BOLD;
				}
			} else {
				if (font.isFontItalic()) {
					return PDType1Font.TIMES_ITALIC;
				} else {
					return PDType1Font.TIMES_ROMAN;
				}
			}

		} else {
			if (font.isFontBold()) {
				if (font.isFontItalic()) {
					return PDType1Font.TIMES_BOLD_ITALIC;
				} else {
					return PDType1Font.TIMES_BOLD;
				}
			} else {
				if (font.isFontItalic()) {
					return PDType1Font.TIMES_ITALIC;
				} else {
					return PDType1Font.TIMES_ROMAN;
				}
			}
		}
	}

	/**
	 * Without an SFont the size defaults to 8.
	 */
	private float getFontSize() {
		if (element.getSFont() != null) {
			return element.getSFont().getFontSize();
		}
		return 8;
	}

}
