/*
 * The three output kinds that PrintStrategyHelper uses to choose a rendering strategy.
 */
package in.zenvitor.framework.report.renderer;

public enum PrintType {
	PDF, EXCEL, PRINTER;
}
