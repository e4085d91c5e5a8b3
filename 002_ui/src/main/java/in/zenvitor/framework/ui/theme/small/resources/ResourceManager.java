/*
 * Opens a resource as a stream; relative paths resolve against this package.
 */
package in.zenvitor.framework.ui.theme.small.resources;

import java.io.InputStream;

public class ResourceManager {
	
	public static InputStream getResource(String resourcePath) {
		return ResourceManager.class.getResourceAsStream(resourcePath);
	}

}
