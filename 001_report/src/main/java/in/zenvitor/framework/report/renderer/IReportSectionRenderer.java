/*
 * Empty IRenderer subtype with no methods of its own, usable as a type tag.
 */
package in.zenvitor.framework.report.renderer;

public interface IReportSectionRenderer extends IRenderer {

}
