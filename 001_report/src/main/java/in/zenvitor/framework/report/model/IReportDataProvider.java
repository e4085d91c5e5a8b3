/*
 * Supplies report content from an input object: text, image bytes, table row counts and per-row
 * column text, each looked up by data source and data set.
 */
package in.zenvitor.framework.report.model;

public interface IReportDataProvider {
	
	public String getData(Object obj,Object dataSource, Object dataSet);
	public byte[] getImageData(Object obj,Object dataSource, Object dataSet);
	public int getTableRowCount(Object obj,Object dataSet);	
	public String getColumnData(Object rowObject,Object dataSource,Object dataSet,int row);

}
