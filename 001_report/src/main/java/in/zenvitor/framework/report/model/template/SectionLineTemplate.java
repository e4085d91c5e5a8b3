/*
 * Records a line spanning two sections by their ids, with an SWT side constant for each end and a
 * position. By default the line runs from the start section's bottom to the end section's top.
 */
package in.zenvitor.framework.report.model.template;

import org.eclipse.swt.SWT;

public class SectionLineTemplate {
	
	public String startSection;
	public String endSection;
	
	public int startPosition = SWT.BOTTOM;
	public int endPosition = SWT.TOP;
	
	public int position;
	
	public SectionLineTemplate() {
		
	}
	
	/**
	 * Both sections must be non-null; only their ids are kept.
	 */
	public SectionLineTemplate(ReportSectionTemplate startSection, ReportSectionTemplate endSection, int position) {
		this.startSection = startSection.sectionId;
		this.endSection = endSection.sectionId;
		this.position = position;
	}
}
