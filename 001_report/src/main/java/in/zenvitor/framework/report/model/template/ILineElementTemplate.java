/*
 * Declares accessors for a line template's direction, length, style and tag; direction has no
 * setter here.
 */
package in.zenvitor.framework.report.model.template;

import in.zenvitor.framework.report.LineDirection;

public interface ILineElementTemplate extends IReportElementTemplate {

	LineDirection getDirection();
	
	void setLength(int length);

	int getLength();

	void setStyle(int style);

	int getStyle();
	
	String getTag();

	void setTag(String tag);

}
