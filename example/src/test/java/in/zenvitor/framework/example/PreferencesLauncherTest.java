/*
 * Runs the launcher three times on one temporary folder: an unset key reads null, a put returns
 * the stored value, and a later run without a value reads it back, so the preference survives
 * framework restarts.
 */
package in.zenvitor.framework.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PreferencesLauncherTest {

	@TempDir
	Path dir;

	@Test
	public void aPreferencePutInOneRunIsReadInTheNext() throws Exception {
		File folder = dir.toFile();
		assertNull(PreferencesLauncher.run(folder, "color", null));
		assertEquals("blue", PreferencesLauncher.run(folder, "color", "blue"));
		assertEquals("blue", PreferencesLauncher.run(folder, "color", null));
	}
}
