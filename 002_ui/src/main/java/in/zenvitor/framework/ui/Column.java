/*
 * Describes one table column: its header name, the original index passed to label providers, its
 * width, alignment and content type, its filter state and edit flags, and a scale for double
 * values. By default a column is 200 pixels wide, left aligned and of TEXT content. Filtering and
 * editing are supported, but the column is not filterable and has an empty filter text.
 */
package in.zenvitor.framework.ui;

import org.eclipse.swt.SWT;

public class Column {
	
	public enum ContentType {
		INTEGER, 
		TEXT, 
		DATE,
		DOUBLE,
		BALANCE
	}
	
	private String name;
	/**
	 * The index the label provider's getText receives for this column, whatever position the
	 * column currently has in the table.
	 */
	private int originalIndex;	
	private int width = 200;
	private boolean filterable = false;
	private String filterText = "";
	private ContentType type = ContentType.TEXT;
	private boolean filterSupported = true;
	private boolean editSupported = true;
	/**
	 * SWT style constant that createColumns passes to the TableViewerColumn constructor, so a
	 * change takes effect only when the columns are built again.
	 */
	private int alignment = SWT.LEFT;
	
	/**
	 * Stays 2 unless it is set; this class only stores the value.
	 */
	private int doubleScale = 2;
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public Column(String name, int originalIndex) {
		this.name = name;
		this.originalIndex = originalIndex;
	}
	
	public Column(String name, int originalIndex, int width) {
		this.originalIndex = originalIndex;
		this.name = name;
		this.width = width;
	}
	
	public Column(String name, int originalIndex, int width, int alignment) {
		this(name, originalIndex, width);
		this.alignment = alignment;
	}	
	
	/**
	 * Only this constructor sets the content type. The others keep TEXT unless setType is called
	 * afterwards, as DateColumn does.
	 */
	public Column(String name, int originalIndex, int width, int alignment, ContentType type) {
		this(name, originalIndex, width);
		this.alignment = alignment;
		this.type = type;
	}

	//summaryColumn is ignored
	public Column (String name, int originalIndex, int width, int alignment, boolean summaryColumn) {
		this (name, originalIndex, width, alignment);
	}	
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getOriginalIndex() {
		return originalIndex;
	}

	public void setFilterable(boolean filterable) {
		this.filterable = filterable;		
	}
	
	public boolean isFilterable() {
		return filterable;
	}

	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}
	
	public String getFilterText() {
		return filterText;
	}

	public void setType(ContentType type) {
		this.type  = type;		
	}

	public ContentType getType() {
		return type;
	}

	public boolean isFilterSupported() {
		return filterSupported;
	}

	public void setFilterSupported(boolean filterSupported) {
		this.filterSupported = filterSupported;
	}

	public boolean isEditSupported() {
		return editSupported;
	}

	public void setEditSupported(boolean editSupported) {
		this.editSupported = editSupported;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public int getAlignment() {
		return alignment;
	}

	public int getDoubleScale() {
		return doubleScale;
	}

	public void setDoubleScale(int doubleScale) {
		this.doubleScale = doubleScale;
	}

}
