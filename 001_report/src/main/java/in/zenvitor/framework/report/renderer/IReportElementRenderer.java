/*
 * Empty subtype of IRenderer that adds no methods and serves only as a type tag.
 */
package in.zenvitor.framework.report.renderer;

public interface IReportElementRenderer extends IRenderer {

}
