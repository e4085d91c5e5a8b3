/*
 * Marker interface with no methods; nothing here requires any behaviour.
 */
package in.zenvitor.framework.report.model;

public interface IReportTemplateMetadataProvider {
	
}
