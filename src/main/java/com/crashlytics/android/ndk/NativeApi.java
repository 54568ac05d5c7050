/*
 * Declares one native setup call that takes a directory path and an AssetManager.
 */
package com.crashlytics.android.ndk;

import android.content.res.AssetManager;

interface NativeApi {

	boolean initialize(String rootDirPath, AssetManager am);
}
