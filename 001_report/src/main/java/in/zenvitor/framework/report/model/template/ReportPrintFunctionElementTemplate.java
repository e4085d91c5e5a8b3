package in.zenvitor.framework.report.model.template;

/**
 * A text template whose value is computed while printing, such as "PAGENO".
 */
public class ReportPrintFunctionElementTemplate extends ReportTextElementTemplate {

	public String functionName;

	public String getFunctionName() {
		return functionName;
	}
}
