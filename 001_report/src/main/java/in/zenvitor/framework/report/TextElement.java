/*
 * Holds one text item of a report: its text, size, alignment, padding, font, content type and
 * hidden-condition settings, plus a function name and a flag for printing it as a function
 * element. Width and height start at -1. Padding starts at 10 horizontal and 2 vertical, or 1 and
 * 1 when built for millimeter sizes. The text is never null, and the content type reads as STRING
 * until it is set.
 */
package in.zenvitor.framework.report;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;
import in.zenvitor.framework.report.model.template.HiddenConditionType;

import org.eclipse.swt.graphics.Font;

/**
 * Registers the name TextElement for this class, so Jackson can map that type name in JSON back to
 * it.
 */
@JsonSubTypes(value = { @JsonSubTypes.Type(value = TextElement.class, name = "TextElement"), })
public class TextElement implements ITextElement {
	// The public key and hidden fields are skipped by Jackson, so they are neither written to JSON
	// nor read back from it.
	@JsonIgnore()
	public String key;
	@JsonIgnore()
	public boolean hidden = false;
	private ContentType contentType;
	private TextAlignment alignment = TextAlignment.LEFT;
	private String m_text = "";
	private float m_width = -1;
	private float m_height = -1;
	private float hpadding = 10;
	private float vpadding = 2;
	private SFont sfont;
	public HiddenConditionType hiddenConditionType;
	public String hiddenConditionArgument;

	public TextElement() {
	}

	// With true, both paddings become 1; with false, the defaults of 10 and 2 are kept.
	public TextElement(boolean sizeInMilliMeter) {
		if (sizeInMilliMeter) {
			this.hpadding = 1;
			this.vpadding = 1;
		}
	}

	/**
	 * Sets the font attributes of this <TT>TextElement</TT>
	 * 
	 * @param font
	 */
	public void setFont(Font font) {
		// A null font clears the stored SFont, so getSFont then returns null.
		if (font == null) {
			this.sfont = null;
			return;
		}
		// Only the first FontData entry is read. SWT's NORMAL, BOLD and ITALIC values (0, 1, 2)
		// equal SFont's, so the style bits carry over unchanged.
		this.sfont = new SFont(font.getFontData()[0].getName(), font.getFontData()[0].getHeight(),
				font.getFontData()[0].getStyle());

	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setText(String)
	 */
	@Override
	public void setText(String m_text) {
		// Null is stored as an empty string, which keeps getText from ever returning null.
		this.m_text = m_text == null ? "" : m_text;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getText()
	 */
	@Override
	public String getText() {
		return m_text;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setHeight(float)
	 */
	@Override
	public void setHeight(float m_height) {
		this.m_height = m_height;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getHeight()
	 */
	@Override
	public float getHeight() {
		return m_height;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setWidth(float)
	 */
	@Override
	public void setWidth(float m_width) {
		this.m_width = m_width;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getWidth()
	 */
	@Override
	public float getWidth() {
		return m_width;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setAlignment(TextAlignment)
	 */
	@Override
	public void setAlignment(TextAlignment alignment) {
		this.alignment = alignment;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getAlignment()
	 */
	@Override
	public TextAlignment getAlignment() {
		return alignment;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getHPadding()
	 */
	@Override
	public float getHPadding() {
		return hpadding;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setHPadding(float)
	 */
	@Override
	public void setHPadding(float padding) {
		this.hpadding = padding;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getVPadding()
	 */
	@Override
	public float getVPadding() {
		return vpadding;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setVPadding(float)
	 */
	@Override
	public void setVPadding(float padding) {
		this.vpadding = padding;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#getSFont()
	 */
	@Override
	public SFont getSFont() {
		return this.sfont;
	}

	/**
	 * @see in.zenvitor.framework.report.ITextElement#setSFont(SFont)
	 */
	@Override
	public void setSFont(SFont font) {
		this.sfont = font;
	}

	@Override
	public ContentType getContentType() {
		// The field itself may stay null; only the value returned falls back to STRING.
		return this.contentType == null ? ContentType.STRING : this.contentType;
	}

	@Override
	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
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

	// The function name is null until it is set.
	private String functionName;

	@Override
	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	// False unless it is set explicitly.
	private boolean printFunctionElement = false;

	@Override
	public boolean isPrintFunctionElement() {
		return printFunctionElement;
	}

	public void setPrintFunctionElement(boolean printFunctionElement) {
		this.printFunctionElement = printFunctionElement;
	}

}
