package in.solberex.branding;

/**
 * Names the application in window titles.
 */
public class BrandingConstants {

	public static final String APP_TITLE = "Application";
}
