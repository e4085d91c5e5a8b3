package in.zenvitor.nucleus.base.iservice;

/**
 * Preferences kept for the whole company by key.
 */
public interface ICompanyPreferenceService {

	/**
	 * Returns "" for a key that was never set.
	 */
	public String getCompanyPreference(String key);

	public void setCompanyPreference(String key, String value);
}
