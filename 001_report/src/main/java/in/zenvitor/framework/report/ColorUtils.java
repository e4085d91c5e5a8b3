/*
 * Converts between six-character hexadecimal colour strings and red, green and blue values, either
 * as ints or as an SWT Color built on a given device. Input strings split into three two-character
 * pairs that getColorComponentInvValue parses; output joins the hex pairs that
 * getHexCodeForColorComponent produces.
 */
package in.zenvitor.framework.report;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;

public class ColorUtils {

	 public static Color getColor(Device device, String clr) {
	        // Null, empty or any length other than six gives null; only the length is checked, so
	        // six non-hex characters make Integer.decode throw NumberFormatException.
	        if ((clr == null) || clr.isEmpty()) {
	            return null;
	        }

	        //
	        // map colour to RGB value
	        //
	        if (clr.length() != 6) {
	            return null;
	        }

	        // Example: "FF8000" gives red 255, green 128 and blue 0.
	        return new Color(device,
	                getColorComponentInvValue(clr.substring(0, 2)),
	                getColorComponentInvValue(clr.substring(2, 4)),
	                getColorComponentInvValue(clr.substring(4, 6)));
	    }

	    /**
	     * Same guard as getColor but answers 0; the green and blue variants read characters 2-4
	     * and 4-6 the same way.
	     */
	    public static int getRedColor(String clr) {
	        if ((clr == null) || clr.isEmpty()) {
	            return 0;
	        }

	        if (clr.length() != 6) {
	            return 0;
	        }

	        return getColorComponentInvValue(clr.substring(0, 2));
	    }

	    public static int getGreenColor(String clr) {
	        if ((clr == null) || clr.isEmpty()) {
	            return 0;
	        }

	        if (clr.length() != 6) {
	            return 0;
	        }

	        return getColorComponentInvValue(clr.substring(2, 4));
	    }

	    public static int getBlueColor(String clr) {
	        if ((clr == null) || clr.isEmpty()) {
	            return 0;
	        }

	        if (clr.length() != 6) {
	            return 0;
	        }

	        return getColorComponentInvValue(clr.substring(4, 6));
	    }

	    public static String getColorCode(Color color) {
	        return getColorCode(color.getRed(), color.getGreen(), color.getBlue());
	    }

	    /**
	     * Integer.toHexString gives lowercase, so 10 becomes "a" and is padded to "0a", and
	     * getColorCode(255, 128, 0) gives "ff8000".
	     */
	    public static String getHexCodeForColorComponent(int color) {
	        String clr = Integer.toHexString(color);
	        //
	        // get Hex colour code for the colour component
	        //
	        if (clr.length() == 2) {
	            return clr;

	        }
	        if (clr.length() == 1) {
	            return "0" + clr;

	        }
	        if (clr.length() > 2) {
	            return clr.substring(0, 1);
	        }
	        return "00";
	    }

	    public static String getColorCode(int red, int green, int blue) {

	        return getHexCodeForColorComponent(red)
	                + getHexCodeForColorComponent(green)
	                + getHexCodeForColorComponent(blue);
	    }

	    /**
	     * The "0x" prefix makes decode read the pair as hex in either case, so "ff" and "FF" both
	     * give 255.
	     */
	    public static int getColorComponentInvValue(String clr) {
	        return Integer.decode("0x" + clr).intValue();
	    }
}
