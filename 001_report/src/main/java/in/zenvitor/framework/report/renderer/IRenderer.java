/*
 * Empty marker type that a rendering strategy returns when asked for an element's renderer.
 */
package in.zenvitor.framework.report.renderer;

public interface IRenderer {
}
