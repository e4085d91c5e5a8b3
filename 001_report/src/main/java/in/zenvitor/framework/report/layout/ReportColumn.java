package in.zenvitor.framework.report.layout;

import in.zenvitor.framework.report.IReportColumn;
import in.zenvitor.framework.report.SFont;
import in.zenvitor.framework.report.model.ContentType;
import in.zenvitor.framework.report.model.TextAlignment;

/**
 * <code>ReportColumn</code> is the implementation of <code>IReportColumn</code>
 * 
 * 
 */
public class ReportColumn implements IReportColumn {

	String name;
	float width;
	TextAlignment alignment;
	/**
	 * This initializer holds for constructors without a content type. Constructors taking a
	 * ContentType overwrite it, even with null.
	 */
	ContentType contentType = ContentType.STRING;
	/**
	 * Holds a whole SFont despite the name. It is null unless passed to a constructor or the
	 * setter.
	 */
	SFont fontSize;
	
	
	public void setAlignment(TextAlignment alignment) {
		this.alignment = alignment;
	}


	/**
	 * Alignment defaults to LEFT.
	 */
	public ReportColumn(String name, float width) {
		this(name, width, TextAlignment.LEFT);
	}


	public ReportColumn(String name) {
		// Width defaults to 500.
		this(name, 500);
	}

	/**
	 * @return the fontSize
	 */
	@Override
	public SFont getFontSize() {
		return fontSize;
	}

	/**
	 * @param fontSize the fontSize to set
	 */
	public void setFontSize(SFont fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Creates new <code>ReportColumn</code>
	 * 
	 * @param name
	 *            String
	 * @param width
	 *            float
	 * @param alignment
	 *            TextAlignment
	 */
	public ReportColumn(String name, float width, TextAlignment alignment) {
		// Content type stays STRING and the font stays null.
		this.name = name;
		this.width = width;
		this.alignment = alignment;
	}
	/**
	 * @see in.zenvitor.framework.report.IReportColumn#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @see in.zenvitor.framework.report.IReportColumn#getWidth()
	 */
	@Override
	public float getWidth() {
		return width;
	}

	/**
	 * @see in.zenvitor.framework.report.IReportColumn#getAlignment()
	 */
	@Override
	public TextAlignment getAlignment() {
		return alignment;
	}


	@Override
	public ContentType getContentType() {
		return contentType;
	}


	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}
	
	/**
	 * Creates new <code>ReportColumn</code>
	 * 
	 * @param name String
	 * @param width float
	 * @param alignment TextAlignment
	 * @param contentType Content type of the columns data
	 */
	public ReportColumn(String name, float width, TextAlignment alignment, ContentType contentType) {
		this.name = name;
		this.width = width;
		this.alignment = alignment;
		this.contentType = contentType;
	}
	


	/**
	 * Creates new <code>ReportColumn</code>
	 * 
	 * @param name String
	 * @param width float
	 * @param alignment TextAlignment
	 * @param fontSize column data font
	 */
	public ReportColumn(String name, float width, TextAlignment alignment, SFont fontSize) {
		this.name = name;
		this.width = width;
		this.alignment = alignment;
		this.fontSize = fontSize;
	}

	/**
	 * Creates new <code>ReportColumn</code>
	 * 
	 * @param name String
	 * @param width float
	 * @param alignment TextAlignment
	 * @param contentType Content type of the columns data
	 * @param fontSize column data font
	 */
	public ReportColumn(String name, float width, TextAlignment alignment, ContentType contentType, SFont fontSize) {
		this.name = name;
		this.width = width;
		this.alignment = alignment;
		this.contentType = contentType;
		this.fontSize = fontSize;
	}

}
