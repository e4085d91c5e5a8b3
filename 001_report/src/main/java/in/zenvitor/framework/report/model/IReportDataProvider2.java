/*
 * Extends the data provider with a row object per table row, a per-row visibility test against a
 * data source, and image bytes for each table cell.
 */
package in.zenvitor.framework.report.model;

/**
 * Uses deeper nesting of table
 */
public interface IReportDataProvider2 extends IReportDataProvider {
	public Object getTableRowObject(Object obj,Object dataSet,int row);
	public boolean isRowHasContent(Object rowObject,Object visibilityDataSource) ;
	public byte[] getColumnImageData(Object rowObject,Object dataSource,Object dataSet,int row);
	
}
