/*
 * Holds a whole report layout: page margins, five lists of section templates, section lines, four
 * line templates named for the page edges, an optional watermark and paper settings. Jackson tags
 * it with a jacksontype property and skips unknown properties.
 */
package in.zenvitor.framework.report.model.template;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import in.zenvitor.framework.report.ImageElement;

import java.util.Vector;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "jacksontype")

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportTemplate {
	
	public int leftMargin = 15; //margins
	public int rightMargin = 15;
	public int topMargin = 15;
	public int bottomMargin = 15;
	
	public final Vector<ReportSectionTemplate> reportHeaderSections = new Vector<>();
	
	public final Vector<ReportSectionTemplate> pageHeaderSections = new Vector<>();
	
	public final Vector<ReportSectionTemplate> reportDetailSections = new Vector<>();
	
	public final Vector<ReportSectionTemplate> pageFooterSections = new Vector<>();
	
	public final Vector<ReportSectionTemplate> reportFooterSections = new Vector<>();
	
	/**
	 * Section lines link sections by their sectionId strings, not by object reference.
	 */
	public Vector<SectionLineTemplate> sectionLines = new Vector<>();
	
	public LineElementTemplate topLine;
	public LineElementTemplate bottomLine;
	public LineElementTemplate leftLine;
	public LineElementTemplate rightLine;
	
	public ImageElement waterMark;
	public String paperSize = "A4";
	public boolean usePrinterOrientation = false;
}
