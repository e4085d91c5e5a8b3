package in.zenvitor.nucleus.base.iservice;

import java.util.ServiceLoader;

/**
 * Finds the implementation of a service type listed under META-INF/services.
 */
public class ServiceFactory {

	/**
	 * Returns a new instance of the first implementation found, or null when none is listed.
	 */
	public static Object getService(Class<?> type) {
		for (Object service : ServiceLoader.load(type, type.getClassLoader())) {
			return service;
		}
		return null;
	}
}
