/*
 * Launches an OSGi framework found through ServiceLoader, with its storage cleaned on first init
 * and its instance and configuration areas under the given folder. It installs the jars named in
 * BUNDLES from the bundles folder beside this class's code location, starts every bundle that is
 * not a fragment, and then reads, and optionally writes, a preference through reflection on the
 * last installed bundle. Once started, the framework is stopped in a finally block.
 */
package in.zenvitor.framework.example;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The host's part: starts Equinox with its instance and configuration areas under a folder,
 * installs the runtime bundles and the ui bundle from target/bundles, and stores a preference
 * through in.zenvitor.framework.ui.Preferences.
 * <p>
 * Arguments: folder key [value]. With a value it is put and flushed; the value read back is
 * printed.
 */
public class PreferencesLauncher {

	/**
	 * The ui bundle must stay last, since run takes the last installed bundle as the one that
	 * loads Preferences.
	 */
	static final String[] BUNDLES = { "org.eclipse.equinox.common", "org.eclipse.equinox.preferences",
			"org.osgi.service.prefs", "org.eclipse.equinox.registry", "org.eclipse.core.jobs",
			"org.eclipse.core.contenttype", "org.eclipse.equinox.app", "org.eclipse.core.runtime", "ui" };

	public static void main(String[] args) throws Exception {
		System.out.println(run(new File(args[0]), args[1], args.length > 2 ? args[2] : null));
	}

	public static String run(File folder, String key, String value) throws Exception {
		// bundles sits beside the directory or jar this class was loaded from, so target/classes
		// leads to target/bundles.
		File bundles = new File(new File(PreferencesLauncher.class.getProtectionDomain().getCodeSource().getLocation()
				.toURI()).getParentFile(), "bundles");
		Map<String, String> config = new HashMap<String, String>();
		config.put("osgi.instance.area", new File(folder, "instance").toURI().toString());
		config.put("osgi.configuration.area", new File(folder, "configuration").toURI().toString());
		// Cleaning storage on each new framework's first init means the bundles are installed
		// afresh on every run.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		try {
			List<Bundle> installed = new ArrayList<Bundle>();
			for (String name : BUNDLES) {
				installed.add(framework.getBundleContext().installBundle(new File(bundles, name + ".jar").toURI().toString()));
			}
			for (Bundle bundle : installed) {
				// Fragments cannot be started, so bundles with a Fragment-Host header are skipped.
				if (bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
					bundle.start();
				}
			}
			Bundle ui = installed.get(installed.size() - 1);
			// Reflection is needed because Preferences is loaded by the ui bundle's class loader,
			// not this class's; getPreferences is invoked as a static method.
			Object node = ui.loadClass("in.zenvitor.framework.ui.Preferences").getMethod("getPreferences").invoke(null);
			if (value != null) {
				node.getClass().getMethod("put", String.class, String.class).invoke(node, key, value);
				// flush writes the put to disk so that a later run can read it.
				node.getClass().getMethod("flush").invoke(node);
			}
			// A null default makes an unset key come back as null.
			return (String) node.getClass().getMethod("get", String.class, String.class).invoke(node, key, null);
		} finally {
			framework.stop();
			// Waits up to ten seconds for shutdown, so a following run in the same JVM starts only
			// after this framework has stopped.
			framework.waitForStop(10000);
		}
	}
}
