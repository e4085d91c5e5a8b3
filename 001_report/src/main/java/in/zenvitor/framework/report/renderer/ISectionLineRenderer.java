/*
 * Another empty IRenderer subtype that declares nothing beyond its parent.
 */
package in.zenvitor.framework.report.renderer;

public interface ISectionLineRenderer extends IRenderer {

}
