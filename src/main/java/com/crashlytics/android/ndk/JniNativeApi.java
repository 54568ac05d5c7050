/*
 * Forwards initialization to a native library, which is loaded once when this class is first
 * initialized.
 */
package com.crashlytics.android.ndk;

import android.content.res.AssetManager;

class JniNativeApi implements NativeApi {

	static {
		System.loadLibrary("crashlytics");
	}

	@Override
	public boolean initialize(String handlerPath, AssetManager am) {
		return nativeInit(handlerPath, am);
	}

	private native boolean nativeInit(String handlerPath, Object am);
}
