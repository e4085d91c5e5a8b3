package in.zenvitor.nucleus.base.model.util;

import java.util.List;

public class ConverterUtils {

	public static String getNonNullString(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Joins the items with the separator, leaving out null and empty items, so ["", "A", "B"]
	 * with "##" gives "A##B".
	 */
	public static String getSeparatorSeparatedValue(List<String> values, String separator) {
		StringBuilder result = new StringBuilder();
		for (String value : values) {
			if (value == null || value.isEmpty()) {
				continue;
			}
			if (result.length() > 0) {
				result.append(separator);
			}
			result.append(value);
		}
		return result.toString();
	}
}
