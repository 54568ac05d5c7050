/*
 * Connects directory management to the native layer. initialize() asks b_2 for a newly made
 * directory and passes its canonical path and the context's assets to NativeApi. It returns false
 * if no directory was made or the path could not be resolved. a() wraps the existing directories
 * in a p, minus one.
 */
package com.crashlytics.android.ndk;

import android.content.Context;

import com.crashlytics.android.report.p;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;

class a_2 implements f_2 {

	private final Context context;
	private final NativeApi nativeApi;
	private final b_2 directories;

	a_2(Context context, NativeApi initializer, b_2 dirs) {
		this.context = context;
		this.nativeApi = initializer;
		this.directories = dirs;
	}

	@Override
	public p a() throws IOException {
		TreeSet<File> dirs = directories.a();
		// leaves out the newest directory
		if (!dirs.isEmpty()) {
			// The set is sorted by name in descending order, so pollFirst drops the directory with
			// the greatest name.
			dirs.pollFirst();
		}
		return new p(dirs);
	}

	@Override
	public boolean initialize() {
		boolean initialized = false;
		File dumpDir = directories.b();
		if (dumpDir != null) {
			try {
				String path = dumpDir.getCanonicalPath();
				initialized = nativeApi.initialize(path, context.getAssets());
			} catch (IOException e) {
				Fabric.getLogger().e("CrashlyticsNdk",
						"Error initializing CrashlyticsNdk", e);
			}
		}
		// False also covers NativeApi reporting failure; the IOException is logged and not
		// rethrown.
		return initialized;
	}
}
