/*
 * Holds one report section: its element templates, an optional hidden condition and an id
 * generated when the object is built. Section line templates refer to a section by copying this
 * id.
 */
package in.zenvitor.framework.report.model.template;

import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

public class ReportSectionTemplate implements IReportSectionTemplate {

	/**
	 * A value read from JSON replaces this generated id after construction.
	 */
	public String sectionId = random();
	public Vector<IReportElementTemplate> reportElements = new Vector<>();
	public HiddenConditionType hiddenConditionType;
	public String hiddenConditionArgument;

	public Vector<IReportElementTemplate> getReportElements() {
		return reportElements;
	}

	public HiddenConditionType getHiddenConditionType() {
		return hiddenConditionType;
	}

	public void setHiddenConditionType(HiddenConditionType hiddenConditionType) {
		this.hiddenConditionType = hiddenConditionType;
	}

	public String getHiddenConditionArgument() {
		return hiddenConditionArgument;
	}

	public void setHiddenConditionArgument(String hiddenConditionArgument) {
		this.hiddenConditionArgument = hiddenConditionArgument;
	}

	/**
	 * Math.abs of nextInt() % 26 lies in 0 to 25, so adding 65 gives the letters A to Z.
	 */
	private static String random(int count) {
		Random random = new Random();
		String guid = "";
		for (int i = 0; i < count; i++) {
			guid += (char) (Math.abs(random.nextInt() % 26) + 65);
		}
		return guid;
	}

	/**
	 * Joins ten letters, an underscore, ten decimal digits, an underscore and the current epoch
	 * milliseconds, e.g. ABCDEFGHIJ_0123456789_ followed by the millis.
	 */
	private static String random() {
		Random r = new Random();

		String s = "";
		for (int i = 0; i < 10; i++) {
			s += r.nextInt(10);
		}
		return random(10) + "_" + s + "_" + Calendar.getInstance()
				.getTimeInMillis();

	}

	@Override
	public String getSectionId() {
		return sectionId;
	}

}
