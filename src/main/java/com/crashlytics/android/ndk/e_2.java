/*
 * Keeps per-run directories inside a "native" folder under the FileStore's files directory. b()
 * creates that folder if needed, then a child folder named by the current time in milliseconds. It
 * returns null if either mkdir fails. a() lists the existing child directories sorted by name,
 * greatest first, and returns an empty set when the folder is absent.
 */
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.services.common.SystemCurrentTimeProvider;
import io.fabric.sdk.android.services.persistence.FileStore;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

class e_2 implements b_2 {

	private static final FileFilter DIRECTORIES_ONLY = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			return pathname.isDirectory();
		}
	};
	private final FileStore fileStore;

	public e_2(FileStore fileStore) {
		this.fileStore = fileStore;
	}

	private File c() {
		return new File(fileStore.getFilesDir(), "native");
	}

	@Override
	public File b() {
		boolean created = false;
		File dumpDir = null;
		File nativeDir = c();
		if (nativeDir.isDirectory() || nativeDir.mkdir()) {
			long now = new SystemCurrentTimeProvider().getCurrentTimeMillis();
			dumpDir = new File(nativeDir, Long.toString(now));
			// If a directory with this same millisecond name already exists, mkdir returns false,
			// so the caller gets null.
			created = dumpDir.mkdir();
			if (!created) {
				dumpDir = null;
			}
		}
		return dumpDir;
	}

	@Override
	public TreeSet<File> a() {
		return a(c());
	}

	private static TreeSet<File> a(File val) {
		if ((val != null) && (val.isDirectory())) {
			File[] dumpFiles = val.listFiles(DIRECTORIES_ONLY);
			// sorted by name, descending
			TreeSet dumpDirs = new TreeSet(new Comparator<File>() {
				@Override
				public int compare(File file, File file2) {
					// Names are compared as strings: "200" sorts ahead of "1000", while names with
					// the same number of digits fall in numeric descending order.
					return file2.getName().compareTo(file.getName());
				}
			});
			dumpDirs.addAll(Arrays.asList(dumpFiles));
			return dumpDirs;
		}
		// Returns an empty set, never null, so callers can test isEmpty() directly.
		return new TreeSet();
	}
}
