package in.zenvitor.framework.report.model.template;

public class SectionLineTemplate {
	
	public String startSection;
	public String endSection;
	
	public int startPosition = 1024;
	public int endPosition = 128;
	
	public int position;
	
	public SectionLineTemplate() {
		
	}
	
	/**
	 * Only the section ids are stored, and both sections must be non-null.
	 */
	public SectionLineTemplate(ReportSectionTemplate startSection, ReportSectionTemplate endSection, int position) {
		this.startSection = startSection.sectionId;
		this.endSection = endSection.sectionId;
		this.position = position;
	}
}
