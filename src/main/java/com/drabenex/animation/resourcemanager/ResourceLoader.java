/*
 * Opens a named resource as a byte stream and throws IOException when it cannot.
 */
package com.drabenex.animation.resourcemanager;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceLoader {
	public InputStream open(String filename) throws IOException;
}
