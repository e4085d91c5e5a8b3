/*
 * Names four content kinds that text elements carry: string, double, int and date.
 */
package in.zenvitor.framework.report.model;

public enum ContentType {
	STRING,
	DOUBLE,
	INT,
	DATE,
}
