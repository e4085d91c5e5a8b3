// STAND-IN (stubs/): replaces what this machine does not have; see the class comment and the README.
package in.zenvitor.nucleus.base.service;

import in.zenvitor.nucleus.base.iservice.ICompanyPreferenceService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * STAND-IN for the company's preference server, which is not here: preferences are kept in a
 * properties file, named by the system property "company.preferences.file", else
 * company-preferences.properties in the user's home.
 */
public class CompanyPreferenceService implements ICompanyPreferenceService {

	private final File file = new File(System.getProperty("company.preferences.file",
			System.getProperty("user.home") + File.separator + "company-preferences.properties"));
	private final Properties properties = new Properties();

	public CompanyPreferenceService() {
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public String getCompanyPreference(String key) {
		return properties.getProperty(key, "");
	}

	@Override
	public void setCompanyPreference(String key, String value) {
		properties.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
