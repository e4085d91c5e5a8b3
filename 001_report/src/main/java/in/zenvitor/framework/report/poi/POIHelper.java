/*
 * Converts a character count to width units: 10 characters give 2560.
 */
package in.zenvitor.framework.report.poi;

public class POIHelper {

	public static final int WIDTH_MULTIPLIER = 256;

	public static int getWidth(int charCount) {
		return charCount * WIDTH_MULTIPLIER;
	}
}
