/*
 * Empty marker type for the options that a rendering strategy's render method receives.
 */
package in.zenvitor.framework.report.renderer;

public interface IPrintOptions {

}
