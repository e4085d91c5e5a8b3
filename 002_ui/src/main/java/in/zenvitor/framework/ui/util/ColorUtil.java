/*
 * Maps a small integer index to an SWT color. Indices 0 to 24 give 25 preset RGB values, and any
 * other index gives a random color. Each color comes from ColorRegistryUtil, called with a null
 * first argument, instead of being built here, so callers get whatever object the registry returns
 * for that RGB triple.
 */
package in.zenvitor.framework.ui.util;

import in.zenvitor.framework.ui.ColorRegistryUtil;

import java.util.Random;

import org.eclipse.swt.graphics.Color;

public class ColorUtil {

	/**
	 * Any int is accepted. Negative values and values above 24 fall through to the random branch,
	 * so idx 25 and idx -1 each give an unrelated color that can change from call to call.
	 */
	public static Color getRGBColor(int idx) {
		Color color = null;
		// Color List 0 - 24
		if (idx == 0) {
			color = ColorRegistryUtil.get(null, 128, 0, 0);
		} else if (idx == 1) {
			color = ColorRegistryUtil.get(null, 0, 0, 128);
		} else if (idx == 2) {
			color = ColorRegistryUtil.get(null, 255, 25, 75);
		} else if (idx == 3) {
			color = ColorRegistryUtil.get(null, 60, 200, 75);
		} else if (idx == 4) {
			color = ColorRegistryUtil.get(null, 245, 130, 48);
		} else if (idx == 5) {
			color = ColorRegistryUtil.get(null, 0, 130, 200);
		} else if (idx == 6) {
			color = ColorRegistryUtil.get(null, 145, 30, 180);
		} else if (idx == 7) {
			color = ColorRegistryUtil.get(null, 128, 128, 128);
		} else if (idx == 8) {
			color = ColorRegistryUtil.get(null, 170, 110, 40);
		} else if (idx == 9) {
			color = ColorRegistryUtil.get(null, 70, 240, 240);
		} else if (idx == 10) {
			color = ColorRegistryUtil.get(null, 240, 50, 230);
		} else if (idx == 11) {
			color = ColorRegistryUtil.get(null, 128, 128, 0);
		} else if (idx == 12) {
			color = ColorRegistryUtil.get(null, 255, 225, 25);
		} else if (idx == 13) {
			color = ColorRegistryUtil.get(null, 250, 190, 190);
		} else if (idx == 14) {
			color = ColorRegistryUtil.get(null, 0, 128, 128);
		} else if (idx == 15) {
			color = ColorRegistryUtil.get(null, 230, 190, 255);
		} else if (idx == 16) {
			color = ColorRegistryUtil.get(null, 255, 250, 200);
		} else if (idx == 17) {
			color = ColorRegistryUtil.get(null, 150, 100, 150);
		} else if (idx == 18) {
			color = ColorRegistryUtil.get(null, 255, 215, 180);
		} else if (idx == 19) {
			color = ColorRegistryUtil.get(null, 128, 0, 128);
		} else if (idx == 20) {
			color = ColorRegistryUtil.get(null, 0, 128, 128);
		} else if (idx == 21) {
			color = ColorRegistryUtil.get(null, 128, 128, 0);
		} else if (idx == 22) {
			color = ColorRegistryUtil.get(null, 255, 215, 0);
		} else if (idx == 23) {
			color = ColorRegistryUtil.get(null, 0, 215, 100);
		} else if (idx == 24) {
			color = ColorRegistryUtil.get(null, 210, 245, 60);
		} else {
			// A new Random is created on each call, so repeated calls with the same out-of-range
			// index need not return the same color. Each channel is drawn from 0 to 255 inclusive.
			Random r = new Random();
			color = ColorRegistryUtil.get(null, r.nextInt(256), r.nextInt(256), r.nextInt(256));
		}
		return color;
	}
}
