/*
 * Holds the application's color palette as RGB constants and exposes each one as an SWT Color
 * through ColorCache.getColorFromRGB, plus a set of fonts through FontCache.getFont. The RGB
 * constants are plain values that hold no OS resource, and the matching Color is fetched only when
 * a getter is called. Every font getter first resolves a family name from the default Display's
 * system font and then requests a fixed point size and style. The class has only static members,
 * so callers use it directly from widget-building code such as ModernUI.
 */
package in.zenvitor.framework.ui.modern;

import in.zenvitor.framework.ui.ColorCache;
import in.zenvitor.framework.ui.FontCache;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

public final class ModernTheme {

    /**
     * The private constructor blocks instantiation because every member is static.
     */
    private ModernTheme() {}

    // RGB Definitions
    public static final RGB RGB_APP_BG = new RGB(248, 250, 252);
    public static final RGB RGB_SURFACE = new RGB(255, 255, 255);
    public static final RGB RGB_SURFACE_ALT = new RGB(241, 245, 249);
    public static final RGB RGB_BORDER = new RGB(226, 232, 240);
    public static final RGB RGB_BORDER_STRONG = new RGB(203, 213, 225);
    public static final RGB RGB_BORDER_FOCUS = new RGB(59, 130, 246);

    public static final RGB RGB_TEXT_PRIMARY = new RGB(15, 23, 42);
    public static final RGB RGB_TEXT_SECONDARY = new RGB(51, 65, 85);
    public static final RGB RGB_TEXT_MUTED = new RGB(100, 116, 139);
    public static final RGB RGB_TEXT_DISABLED = new RGB(148, 163, 184);

    public static final RGB RGB_PRIMARY = new RGB(37, 99, 235);
    public static final RGB RGB_PRIMARY_HOVER = new RGB(29, 78, 216);
    public static final RGB RGB_PRIMARY_LIGHT = new RGB(239, 246, 255);

    public static final RGB RGB_DANGER = new RGB(220, 38, 38);
    public static final RGB RGB_DANGER_BG = new RGB(254, 242, 242);
    public static final RGB RGB_DANGER_BORDER = new RGB(252, 165, 165);

    public static final RGB RGB_SUCCESS = new RGB(22, 163, 74);
    public static final RGB RGB_SUCCESS_BG = new RGB(240, 253, 244);
    public static final RGB RGB_SUCCESS_BORDER = new RGB(134, 239, 172);

    public static final RGB RGB_WARNING = new RGB(217, 119, 6);
    public static final RGB RGB_WARNING_BG = new RGB(255, 251, 235);
    public static final RGB RGB_WARNING_BORDER = new RGB(252, 211, 77);

    /**
     * getRequiredIndicatorColor uses this, and ModernUI.createFormLabel paints the required
     * asterisk with it.
     */
    public static final RGB RGB_REQUIRED_INDICATOR = new RGB(239, 68, 68);

    // Cached Color Accessors
    public static Color getAppBg() { return ColorCache.getColorFromRGB(RGB_APP_BG); }
    /**
     * Each getter passes its RGB constant to ColorCache.getColorFromRGB on every call, so callers
     * get the Color from there and do not hold the RGB.
     */
    public static Color getSurface() { return ColorCache.getColorFromRGB(RGB_SURFACE); }
    public static Color getSurfaceAlt() { return ColorCache.getColorFromRGB(RGB_SURFACE_ALT); }

    public static Color getBorder() { return ColorCache.getColorFromRGB(RGB_BORDER); }
    public static Color getBorderStrong() { return ColorCache.getColorFromRGB(RGB_BORDER_STRONG); }
    public static Color getBorderFocus() { return ColorCache.getColorFromRGB(RGB_BORDER_FOCUS); }

    public static Color getTextPrimary() { return ColorCache.getColorFromRGB(RGB_TEXT_PRIMARY); }
    public static Color getTextSecondary() { return ColorCache.getColorFromRGB(RGB_TEXT_SECONDARY); }
    public static Color getTextMuted() { return ColorCache.getColorFromRGB(RGB_TEXT_MUTED); }
    public static Color getTextDisabled() { return ColorCache.getColorFromRGB(RGB_TEXT_DISABLED); }

    public static Color getPrimary() { return ColorCache.getColorFromRGB(RGB_PRIMARY); }
    public static Color getPrimaryHover() { return ColorCache.getColorFromRGB(RGB_PRIMARY_HOVER); }
    /**
     * ModernUI.createModernText sets this as a text field's background while it has focus and puts
     * getSurface back when focus is lost.
     */
    public static Color getPrimaryLight() { return ColorCache.getColorFromRGB(RGB_PRIMARY_LIGHT); }

    public static Color getDanger() { return ColorCache.getColorFromRGB(RGB_DANGER); }
    /**
     * ModernAlertBanner uses the danger trio: the background for the banner and label, getDanger
     * for the message text, and getDangerBorder for its frame.
     */
    public static Color getDangerBg() { return ColorCache.getColorFromRGB(RGB_DANGER_BG); }
    public static Color getDangerBorder() { return ColorCache.getColorFromRGB(RGB_DANGER_BORDER); }

    public static Color getSuccess() { return ColorCache.getColorFromRGB(RGB_SUCCESS); }
    /**
     * ModernAlertBanner compares its current background with this color to decide whether to draw
     * the success border or the danger border.
     */
    public static Color getSuccessBg() { return ColorCache.getColorFromRGB(RGB_SUCCESS_BG); }
    public static Color getSuccessBorder() { return ColorCache.getColorFromRGB(RGB_SUCCESS_BORDER); }

    public static Color getWarning() { return ColorCache.getColorFromRGB(RGB_WARNING); }
    public static Color getWarningBg() { return ColorCache.getColorFromRGB(RGB_WARNING_BG); }
    public static Color getWarningBorder() { return ColorCache.getColorFromRGB(RGB_WARNING_BORDER); }

    public static Color getRequiredIndicatorColor() { return ColorCache.getColorFromRGB(RGB_REQUIRED_INDICATOR); }

    // Cached Font Accessors
    private static String getPrimaryFontName() {
        // Only the first FontData entry of the system font is read, and Display.getDefault() is
        // asked again on each call because every font getter calls this method.
        String fontName = Display.getDefault().getSystemFont().getFontData()[0].getName();
        // The comparison ignores case but returns the name exactly as the system reports it. For
        // example, "tahoma" is kept as "tahoma", while "Calibri" falls through to the default.
        if ("Segoe UI".equalsIgnoreCase(fontName) || "Arial".equalsIgnoreCase(fontName) || "Tahoma".equalsIgnoreCase(fontName)) {
            return fontName;
        }
        // Any system font outside the three accepted names is replaced by this family.
        return "Segoe UI";
    }

    /**
     * Each font getter asks FontCache for the resolved family at a point size and SWT style.
     * Getters with the same size and style, such as label and button (9 bold) or subtitle and
     * alert (9 normal), request identical fonts.
     */
    public static Font getHeaderTitleFont() { return FontCache.getFont(getPrimaryFontName(), 13, SWT.BOLD); }
    public static Font getHeaderSubtitleFont() { return FontCache.getFont(getPrimaryFontName(), 9, SWT.NORMAL); }
    public static Font getSectionTitleFont() { return FontCache.getFont(getPrimaryFontName(), 11, SWT.BOLD); }
    public static Font getLabelFont() { return FontCache.getFont(getPrimaryFontName(), 9, SWT.BOLD); }
    public static Font getInputFont() { return FontCache.getFont(getPrimaryFontName(), 10, SWT.NORMAL); }
    public static Font getButtonFont() { return FontCache.getFont(getPrimaryFontName(), 9, SWT.BOLD); }
    public static Font getHintFont() { return FontCache.getFont(getPrimaryFontName(), 8, SWT.NORMAL); }
    public static Font getAlertFont() { return FontCache.getFont(getPrimaryFontName(), 9, SWT.NORMAL); }
}
