/*
 * Lists the hidden-condition kinds that element, table and section templates can carry.
 */
package in.zenvitor.framework.report.model.template;

public enum HiddenConditionType {
	EMPTY_DATA_SOURCE,
	SHOW_ONLY_ON_LAST_LAGE,
	EMPTY_DATA_SET,
	SHOW_ONLY_ON_FIRST_PAGE
}
