/*
 * Describes a whole report: five ordered lists of sections (report header, page header, detail,
 * page footer, report footer), section lines, margins, border lines, paper size, watermark, file
 * name and print options. Jackson writes a "jacksontype" property naming the concrete class and
 * ignores unknown properties when reading, and Swagger lists Report as the subtype. The find and
 * is methods resolve sections by id across those lists.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonTypeInfo(
		  use = JsonTypeInfo.Id.NAME, 
		  include = JsonTypeInfo.As.PROPERTY, 
		  property = "jacksontype")
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(subTypes = {Report.class})
public interface ICustomReport extends Serializable{

	// Paper size names as plain strings; Report starts with A4.
	public static final String A4 = "A4";
	public static final String A5 = "A5";
	public static final String A6 = "A6";

	public static final String A6_LANDSCAPE = "A6_LANDSCAPE";
	public static final String A4_LANDSCAPE = "A4_LANDSCAPE";
	public static final String A5_LANDSCAPE = "A5_LANDSCAPE";
	
	// The leading underscore is needed because a Java identifier cannot begin with a digit.
	public static final String _80MM = "80MM";

	public static final String _100MM = "100MM";

	public static final String _58MM = "58MM";

	public static final String _72MM = "72MM";
	
	public List<IReportSection> getReportHeaderSections();
	
	public List<IReportSection> getPageHeaderSections();
	
	public List<IReportSection> getReportDetailSections();
	
	public List<IReportSection> getPageFooterSections();
	
	public List<IReportSection> getReportFooterSections();
	
	public List<ISectionLine> getSectionLines();

	public int getLeftMargin();
	
	public int getRightMargin();
	
	public int getTopMargin();
	
	public int getBottomMargin();

	public boolean isSizeInMillimeter();
	
	public IReportSection findSection(String section);
	
	public boolean isPageHeader(String section);
	
	public boolean isPageFooter(String section);
	
	public boolean isReportHeader(String section);
	
	public boolean isReportFooter(String section);
	
	public ILineElement getTopLine();
	
	public ILineElement getBottomLine();

	public ILineElement getLeftLine();
	
	public ILineElement getRightLine();

	public String getPaperSize();
	
	public ImageElement getWaterMark();

	public boolean isUsePrinterOrientation();
	
	public String getFileName();

	public void setFileName(String fileName);

	public IReportSection findSectionAfter(String section);

	public IReportSection findSectionBefore(String section);
    
    public Map<String,String> getPrintOptions();
	
    public void setPrintOptions(Map<String,String> printOptions);
}
