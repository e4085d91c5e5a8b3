/*
 * Checks the report model without rendering anything. The first test covers section lookups across
 * the five section groups of Report, the second covers hex colour parsing and formatting in
 * ColorUtils, and the third covers the bit-set style of SFont. Each test builds its own objects,
 * so no state is shared between them.
 */
package in.zenvitor.framework.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.graphics.Color;
import org.junit.jupiter.api.Test;

public class ReportModelTest {

	@Test
	public void sectionLookupsRunAcrossTheFiveGroupsInOrder() {
		Report report = new Report();
		ReportSection rh = new ReportSection(), ph = new ReportSection(), detail = new ReportSection(),
				pf = new ReportSection(), rf = new ReportSection();
		report.addReportHeaderSection(rh);
		// The report header section is added a second time, and the size check below expects that
		// second add to leave a single entry.
		report.addReportHeaderSection(rh);
		report.addPageHeaderSection(ph);
		report.addReportDetailSection(detail);
		report.addPageFooterSection(pf);
		report.addReportFooterSection(rf);
		assertEquals(1, report.getReportHeaderSections().size());

		assertSame(pf, report.findSection(pf.getSectionId()));
		assertNull(report.findSection(null));
		assertNull(report.findSection("unknown"));
		// Neighbour lookups cross group boundaries. The section after the report header is the
		// page header, the one after the detail is the page footer, and there is none after the
		// report footer or before the report header.
		assertSame(ph, report.findSectionAfter(rh.getSectionId()));
		assertSame(pf, report.findSectionAfter(detail.getSectionId()));
		assertNull(report.findSectionAfter(rf.getSectionId()));
		assertNull(report.findSectionBefore(rh.getSectionId()));
		assertSame(detail, report.findSectionBefore(pf.getSectionId()));
		// For an unknown id, findSectionBefore gives the last section of all (the report footer),
		// while findSection gives null.
		assertSame(rf, report.findSectionBefore("unknown"));

		assertTrue(report.isReportHeader(rh.getSectionId()) && report.isPageHeader(ph.getSectionId()));
		assertTrue(report.isPageFooter(pf.getSectionId()) && report.isReportFooter(rf.getSectionId()));
		assertFalse(report.isPageHeader(rh.getSectionId()) || report.isPageFooter(rf.getSectionId()));
	}

	@Test
	public void colorUtilsReadsAndWritesHexComponents() {
		// The six hex digits are read in pairs: FF is 255, 80 is 128 and 00 is 0.
		assertEquals(255, ColorUtils.getRedColor("FF8000"));
		assertEquals(128, ColorUtils.getGreenColor("FF8000"));
		assertEquals(0, ColorUtils.getBlueColor("FF8000"));
		// Text shorter than six characters, or null, gives 0 for a component, and getColor gives
		// null for empty or five-character text. A non-hex pair throws NumberFormatException
		// instead.
		assertEquals(0, ColorUtils.getRedColor("FFF"));
		assertEquals(0, ColorUtils.getBlueColor(null));
		assertNull(ColorUtils.getColor(null, ""));
		assertNull(ColorUtils.getColor(null, "12345"));
		assertThrows(NumberFormatException.class, () -> ColorUtils.getGreenColor("FFZZ00"));
		Color color = ColorUtils.getColor(null, "0A10FF");
		assertEquals(10, color.getRed());
		assertEquals(255, color.getBlue());
		// The colour code is written back as lower-case two-digit pairs, so 10, 16, 255 becomes
		// 0a10ff, and 0 is padded to 00.
		assertEquals("0a10ff", ColorUtils.getColorCode(color));
		assertEquals("00", ColorUtils.getHexCodeForColorComponent(0));
	}

	@Test
	public void sFontStyleIsABitSet() {
		// Bold and italic are separate bits, so clearing one keeps the other.
		SFont font = new SFont(SFont.TIMES, 12, SFont.BOLD | SFont.ITALIC);
		assertTrue(font.isFontBold() && font.isFontItalic());
		font.setFontBold(false);
		assertEquals(SFont.ITALIC, font.getStyle());
		font.setFontBold(true);
		font.setFontItalic(false);
		assertEquals(SFont.BOLD, font.getStyle());
		// With the extra bit 8 in the style, clearing italic is expected to give NORMAL rather
		// than 8.
		font.setStyle(8 | SFont.ITALIC);
		font.setFontItalic(false);
		assertEquals(SFont.NORMAL, font.getStyle());
		// A default SFont has an empty colour and the ARIAL face.
		assertEquals("", new SFont().getColor());
		assertEquals(SFont.ARIAL, new SFont().getFontFace());
	}
}
