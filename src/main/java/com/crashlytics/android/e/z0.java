/*
 * Trims a directory down to a file count by deleting files in comparator order, first-sorted
 * first, and returns how many remain.
 */
package com.crashlytics.android.e;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

final class z0 {

	private static final FilenameFilter ALL_FILES = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String filename) {
			return true;
		}
	};

	static int capFileCount(File root, int maxFiles, Comparator<File> comparator) {
		return capFileCount(root, ALL_FILES, maxFiles, comparator);
	}

	static int capFileCount(File root, FilenameFilter filter, int maxFiles,
			Comparator<File> comparator) {
		File[] files = root.listFiles(filter);
		if (files == null) {
			// A root that is not a directory, or cannot be listed, yields 0 instead of an
			// exception.
			return 0;
		}
		int numRetained = files.length;
		Arrays.sort(files, comparator);

		// deletes files in sorted order until at most maxFiles remain
		for (File oldFile : files) {
			// With 7 files and maxFiles 5, the first two sorted files are deleted and 5 is
			// returned; a maxFiles of 0 or less goes through every file and returns 0.
			if (numRetained <= maxFiles) {
				break;
			}
			oldFile.delete();
			numRetained--;
		}
		return numRetained;
	}
}
