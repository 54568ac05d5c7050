/*
 * Adapts an Android AssetManager to ResourceLoader, so callers can open files bundled in the app's
 * assets by name through the common interface.
 */
package com.drabenex.animation.resourcemanager;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetLoader implements ResourceLoader {
	private AssetManager assetManager;
	public AssetLoader(AssetManager assetManager){
		this.assetManager = assetManager;
	}
	
	@Override
	public InputStream open(String filename) throws IOException {
		return assetManager.open(filename);
	}


}
