package in.zenvitor.framework.report;

import org.eclipse.swt.SWT;

/**
 * Line drawn at a given position from a start section to an end section.
 */
public class SectionLineElement implements ISectionLine{
	/**
	 * Ids of the sections the line spans, as returned by getSectionId.
	 */
	private String startSection;
	private String endSection;
	private float startPosition = SWT.BOTTOM;
	private float endPosition = SWT.TOP;
	/**
	 * Offset across the page. TableReport sets it to the summed width of the columns left of the
	 * line.
	 */
	private float position;
	
	
	/**
	 * @return the startPosition
	 */
	@Override
	public float getStartPosition() {
		return startPosition;
	}
	/**
	 * @param startPosition the startPosition to set
	 */
	public void setStartPosition(float startPosition) {
		this.startPosition = startPosition;
	}
	/**
	 * @return the endPosition
	 */
	@Override
	public float getEndPosition() {
		return endPosition;
	}
	/**
	 * @param endPosition the endPosition to set
	 */
	public void setEndPosition(float endPosition) {
		this.endPosition = endPosition;
	}


	@Override
	public float getPosition() {
		return position;
	}
	@Override
	public void setPosition(float position) {
		this.position = position;
	}
	@Override
	public String getStartSection() {
		return startSection;
	}
	public void setStartSection(String startSection) {
		this.startSection = startSection;
	}
	@Override
	public String getEndSection() {
		return endSection;
	}
	public void setEndSection(String endSection) {
		this.endSection = endSection;
	}
}
