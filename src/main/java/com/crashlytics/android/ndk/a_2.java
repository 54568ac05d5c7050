package com.crashlytics.android.ndk;

import android.content.Context;

import com.crashlytics.android.report.p;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;

class a_2 implements f_2 {

	private final Context a;
	private final d_2 b;
	private final b_2 c;

	a_2(Context context, d_2 initializer, b_2 dirs) {
		this.a = context;
		this.b = initializer;
		this.c = dirs;
	}

	@Override
	public p a() throws IOException {
		TreeSet<File> dirs = c.a();
		// leaves out the newest directory
		if (!dirs.isEmpty()) {
			// Which directory is first depends on the set's comparator; with descending names it
			// is the highest name.
			dirs.pollFirst();
		}
		return new p(dirs);
	}

	@Override
	public boolean initialize() {
		boolean initialized = false;
		File dumpDir = c.b();
		// With no dump directory, native setup is skipped and false is returned.
		if (dumpDir != null) {
			try {
				// An IOException here is logged and leaves the result false.
				String path = dumpDir.getCanonicalPath();
				initialized = b.a(path, a.getAssets());
			} catch (IOException e) {
				Fabric.getLogger().e("CrashlyticsNdk",
						"Error initializing CrashlyticsNdk", e);
			}
		}
		return initialized;
	}
}
