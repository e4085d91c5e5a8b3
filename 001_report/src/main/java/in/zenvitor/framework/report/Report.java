/*
 * Default ICustomReport that keeps its sections, section lines, margins, border lines, paper size,
 * watermark, file name and print options in plain mutable fields. The lookup methods treat the
 * five section lists as one sequence in the order report header, page header, detail, page footer,
 * report footer, comparing each section's id with equals; findSection, findSectionAfter and
 * findSectionBefore all depend on that order. Getters return the live collections, so changes made
 * through them affect the report directly.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

import io.swagger.annotations.ApiModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

@JsonSubTypes({@JsonSubTypes.Type(value = Report.class, name = "Report") })
@ApiModel("Report")
public class Report implements ICustomReport {
	private static final long serialVersionUID = 1l;

	// Margins default to 10 each; these fields, paperSize and fileName have package access, so
	// classes in this package can set them without setters.
	int leftMargin = 10;

	int rightMargin = 10;

	int topMargin = 10;

	int bottomMargin = 10;
	
	private boolean sizeInMillimeter = false;

	// Starts empty rather than null; setPrintOptions can replace it, null included.
	private Map<String,String> printOptions = new HashMap<String,String>();
	
	// Each list keeps insertion order, which fixes the search order used by the find methods.
	private Vector<IReportSection> reportHeaderSections = new Vector<IReportSection>();
	
	private Vector<IReportSection> pageHeaderSections = new Vector<IReportSection>();
	
	private Vector<IReportSection> reportDetailSections = new Vector<IReportSection>();
	
	private Vector<IReportSection> pageFooterSections = new Vector<IReportSection>();
	
	private Vector<IReportSection> reportFooterSections = new Vector<IReportSection>();
	
	// Protected, unlike the section lists, and the only list with a setter; setSectionLines swaps
	// the whole vector.
	protected Vector<ISectionLine> sectionLines = new Vector<ISectionLine>();

	private boolean usePrinterOrientation=false;
	
	// Border lines and the watermark stay null until set.
	private ILineElement topLine;
	
	private ILineElement bottomLine;

	private ILineElement leftLine;
	
	private ILineElement rightLine;
	
	// Defaults to the A4 constant; setPaperSize accepts any string, not only the ICustomReport
	// constants.
	String paperSize = A4;
	
	private ImageElement waterMark;

	String fileName;
	
	public Report() {
		super();
	}
	
	@Override
	public List<IReportSection> getPageFooterSections() {
		return pageFooterSections;
	}

	@Override
	public List<IReportSection> getPageHeaderSections() {
		return pageHeaderSections;
	}

	@Override
	public List<IReportSection> getReportDetailSections() {
		return reportDetailSections;
	}

	@Override
	public List<IReportSection> getReportFooterSections() {
		return reportFooterSections;
	}

	@Override
	public List<IReportSection> getReportHeaderSections() {
		return reportHeaderSections;
	}
	
	// Each add method skips a section already present according to equals; adding through the list
	// a getter returns bypasses this check.
	public void addPageFooterSection(IReportSection section) {
		if(!pageFooterSections.contains(section)) {
			pageFooterSections.add(section);
		}
	}
	
	public void addPageHeaderSection(IReportSection section) {
		if(!pageHeaderSections.contains(section)) {
			pageHeaderSections.add(section);
		}
	}
	
	public void addReportDetailSection(IReportSection section) {
		if(!reportDetailSections.contains(section)) {
			reportDetailSections.add(section);
		}
	}
	
	public void addReportFooterSection(IReportSection section) {
		if(!reportFooterSections.contains(section)) {
			reportFooterSections.add(section);
		}
	}
	
	public void addReportHeaderSection(IReportSection section) {
		if(!reportHeaderSections.contains(section)) {
			reportHeaderSections.add(section);
		}
	}

	@Override
	public int getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	@Override
	public int getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(int rightMargin) {
		this.rightMargin = rightMargin;
	}

	@Override
	public int getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	@Override
	public int getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}
	
	@Override
	public List<ISectionLine> getSectionLines() {
		return sectionLines;
	}

	@Override
	public boolean isSizeInMillimeter() {
		return sizeInMillimeter;
	}

	public void setSizeInMillimeter(boolean sizeInMillimeter) {
		this.sizeInMillimeter = sizeInMillimeter;
	}

	@Override
	public IReportSection findSection(String section) {
		if(section==null)return null;
		for(IReportSection sec:reportHeaderSections)
		{
			if(sec.getSectionId().equals(section))
				return sec;
		}
		for(IReportSection sec:pageHeaderSections)
		{
			if(sec.getSectionId().equals(section))
				return sec;
		}
		for(IReportSection sec:reportDetailSections)
		{
			if(sec.getSectionId().equals(section))
				return sec;
		}
		for(IReportSection sec:pageFooterSections)
		{
			if(sec.getSectionId().equals(section))
				return sec;
		}
		for(IReportSection sec:reportFooterSections)
		{
			if(sec.getSectionId().equals(section))
				return sec;
		}
		return null;
	}

	@Override
	public IReportSection findSectionAfter(String section) {
		boolean found	=	false;
		for(IReportSection sec:reportHeaderSections)
		{
			if(found)
			{
				return sec;
			}
			if(sec.getSectionId().equals(section))
				found		=true;
		}
		for(IReportSection sec:pageHeaderSections)
		{
			if(found)
			{
				return sec;
			}
			if(sec.getSectionId().equals(section))
				found		=true;
		}
		for(IReportSection sec:reportDetailSections)
		{
			if(found)
			{
				return sec;
			}
			if(sec.getSectionId().equals(section))
				found		=true;
		}
		for(IReportSection sec:pageFooterSections)
		{
			if(found)
			{
				return sec;
			}
			if(sec.getSectionId().equals(section))
				found		=true;
		}
		for(IReportSection sec:reportFooterSections)
		{
			if(found)
			{
				return sec;
			}
			if(sec.getSectionId().equals(section))
				found		=true;
		}
		return null;
	}
	
	@Override
	public IReportSection findSectionBefore(String section) {
		IReportSection lastSection	=	null;
		for(IReportSection sec:reportHeaderSections)
		{
			if(sec.getSectionId().equals(section))
			{
				return lastSection;
			}
			lastSection	=	sec;
		}
		for(IReportSection sec:pageHeaderSections)
		{
			if(sec.getSectionId().equals(section))
			{
				return lastSection;
			}
			lastSection	=	sec;
		}
		for(IReportSection sec:reportDetailSections)
		{
			if(sec.getSectionId().equals(section))
			{
				return lastSection;
			}
			lastSection	=	sec;
		}
		for(IReportSection sec:pageFooterSections)
		{
			if(sec.getSectionId().equals(section))
			{
				return lastSection;
			}
			lastSection	=	sec;
		}
		for(IReportSection sec:reportFooterSections)
		{
			if(sec.getSectionId().equals(section))
			{
				return lastSection;
			}
			lastSection	=	sec;
		}
		return lastSection;
	}

	@Override
	public boolean isPageHeader(String section) {
		for(IReportSection sec:pageHeaderSections)
		{
			if(sec.getSectionId().equals(section))
				return true;
		}
		return false;
	}

	@Override
	public boolean isPageFooter(String section) {
		for(IReportSection sec:pageFooterSections)
		{
			if(sec.getSectionId().equals(section))
				return true;
		}
		return false;
		}

	@Override
	public boolean isReportHeader(String section) {
		for(IReportSection sec:reportHeaderSections)
		{
			if(sec.getSectionId().equals(section))
				return true;
		}
		return false;
	}

	@Override
	public boolean isReportFooter(String section) {
		for(IReportSection sec:reportFooterSections)
		{
			if(sec.getSectionId().equals(section))
				return true;
		}
		return false;
	}

	@Override
	public ILineElement getTopLine() {
		return topLine;
	}

	public void setTopLine(ILineElement topLine) {
		this.topLine = topLine;
	}

	@Override
	public ILineElement getBottomLine() {
		return bottomLine;
	}
	
	public void setBottomLine(ILineElement bottomLine) {
		this.bottomLine = bottomLine;
	}

	@Override
	public ILineElement getLeftLine() {
		return leftLine;
	}
	
	public void setLeftLine(ILineElement leftLine) {
		this.leftLine = leftLine;
	}


	@Override
	public ILineElement getRightLine() {
		return rightLine;
	}
	
	public void setRightLine(ILineElement rightLine) {
		this.rightLine = rightLine;
	}
	
	@Override
	public String getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(String paperSize) {
		this.paperSize = paperSize;
	}
	
	@Override
	public ImageElement getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(ImageElement waterMark) {
		this.waterMark = waterMark;
	}
	
	public void setSectionLines(Vector<ISectionLine> sectionLines) {
		this.sectionLines = sectionLines;
	}

	@Override
	public boolean isUsePrinterOrientation() {
		return usePrinterOrientation;
	}

	public void setUsePrinterOrientation(boolean usePrinterOrientation) {
		this.usePrinterOrientation = usePrinterOrientation;
	}

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName=fileName;
        
    }

    // Returns the live map, so options a caller puts into it stay in the report.
    @Override
    public Map<String, String> getPrintOptions() {
        return printOptions;
    }

    @Override
    public void setPrintOptions(Map<String, String> printOptions) {
        this.printOptions = printOptions;
        
    }

	
}
