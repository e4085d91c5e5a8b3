/*
 * Line element with a fixed direction, a settable length, int style and tag, and a colour exposed
 * only as a String; Jackson maps "LineElement" to LineElement.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonSubTypes;

@JsonSubTypes({@JsonSubTypes.Type(value = LineElement.class, name = "LineElement") })
public interface ILineElement extends IReportElement {
	
	public LineDirection getDirection();
	
	public void setLength(float length);
	
	public float getLength();

	public void setStyle(int style);
	
	public int getStyle();

	public String getTag();

	public void setTag(String tag);

	public String getColor();

}
