/*
 * Column whose content type is DATE. Each constructor calls the Column constructor with the same
 * arguments, then replaces the TEXT default through setType and leaves every other setting as
 * inherited.
 */
package in.zenvitor.framework.ui;

public class DateColumn extends Column {

	public DateColumn(String name, int originalIndex) {
		super(name, originalIndex);
		setType(ContentType.DATE);
	}
	
	public DateColumn(String name, int originalIndex, int width) {
		super(name, originalIndex, width);
		setType(ContentType.DATE);
	}
	
	public DateColumn(String name, int originalIndex, int width, int alignment) {
		super(name, originalIndex, width, alignment);		
		setType(ContentType.DATE);
	}

	public DateColumn(String name, int originalIndex, int width, int alignment, boolean summaryColumn) {
		super(name, originalIndex, width, alignment, summaryColumn);
		setType(ContentType.DATE);
	}
	
}
