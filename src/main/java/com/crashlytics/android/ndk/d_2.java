package com.crashlytics.android.ndk;

import android.content.res.AssetManager;

interface d_2 {

	/**
	 * Returns whether native setup succeeded for the given dump directory.
	 */
	boolean a(String rootDirPath, AssetManager am);
}
