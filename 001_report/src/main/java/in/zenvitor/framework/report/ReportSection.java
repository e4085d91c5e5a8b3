/*
 * Holds the elements of one report section, an id made when the section is built, and a
 * hidden-condition type and argument exposed through the section interface. The id joins ten
 * random uppercase letters, ten random digits and the current time in milliseconds. setSectionId
 * can replace it.
 */
package in.zenvitor.framework.report;

import in.zenvitor.framework.report.model.template.HiddenConditionType;

import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

public class ReportSection implements IReportSection {
	private String sectionId;
	/**
	 * getReportElements returns this same vector, so callers such as TableReport fill the section
	 * by adding to it directly.
	 */
	Vector<IReportElement> m_reportElements = new Vector<IReportElement>();
	public HiddenConditionType hiddenConditionType;
	public String hiddenConditionArgument;
	public ReportSection() {
		this.sectionId = random();
	}
	@Override
	public Vector<IReportElement> getReportElements() {
		return m_reportElements;
	}
	
	private static String random(int count){
		Random random = new Random();
		String guid="";
		for(int i=0;i<count;i++){
			// Math.abs of the remainder gives 0 to 25, and adding 65 maps that onto the character
			// codes A to Z; for example, a remainder of -3 becomes 3 and yields D.
			guid += (char)(Math.abs(random.nextInt()%26) + 65);
		}
		return guid;
	}
	
	private static String random () {
		Random r = new Random();
		String s= "";
		for ( int i =0 ;i <10;i++ ) {
			s+=r.nextInt(10);
		}
		
		// The result has the shape ten letters, underscore, ten digits, underscore, milliseconds,
		// and each digit is drawn on its own, so leading zeros can occur.
		return random(10) + "_" + s + "_" +  Calendar.getInstance().getTimeInMillis();
		
	}
	@Override
	public String getSectionId() {
		return sectionId;
	}
	@Override
	public HiddenConditionType getHiddenConditionType() {
		return hiddenConditionType;
	}
	@Override
	public void setHiddenConditionType(HiddenConditionType hiddenConditionType) {
		this.hiddenConditionType = hiddenConditionType;
	}
	@Override
	public String getHiddenConditionArgument() {
		return hiddenConditionArgument;
	}
	@Override
	public void setHiddenConditionArgument(String hiddenConditionArgument) {
		this.hiddenConditionArgument = hiddenConditionArgument;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
}
