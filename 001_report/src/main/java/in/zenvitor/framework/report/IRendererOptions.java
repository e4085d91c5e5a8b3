/*
 * Holds renderer option names as string constants equal to their names.
 */
package in.zenvitor.framework.report;

public interface IRendererOptions {
	
	public static final String EXCEL_SET_COLUMN_WIDTH = "EXCEL_SET_COLUMN_WIDTH";
	
}
