/*
 * Text element contract: text, width, height, vertical and horizontal padding, alignment, SFont,
 * content type and a hidden condition given as type plus string argument, each with a getter and
 * setter. Function data is read-only here: isPrintFunctionElement flags the element and
 * getFunctionName names the function, and this interface offers no setter for either.
 */
package in.zenvitor.framework.report;

import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.model.template.HiddenConditionType;

public interface ITextElement extends IReportElement {

	public String getText();
	public void setText(String text);

	public float getWidth();
	public void setWidth(float width);

	public float getHeight();
	public void setHeight(float height);

	public float getVPadding();
	public void setVPadding(float vPadding);

	public void setAlignment(TextAlignment alignment);		
	public TextAlignment getAlignment();

	public float getHPadding();
	public void setHPadding(float hPadding);

	public SFont getSFont();
	public void setSFont(SFont sFont);

	public ContentType getContentType();
	public void setContentType(ContentType contentType);

	public HiddenConditionType getHiddenConditionType();
	public void setHiddenConditionType(HiddenConditionType hiddenConditionType);
	
	public String getHiddenConditionArgument(); 
    public void setHiddenConditionArgument(String hiddenConditionArgument);

	public boolean isPrintFunctionElement();
    public String getFunctionName();

}
