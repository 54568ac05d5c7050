/*
 * Provides one newly made directory and a name-sorted set of existing ones.
 */
package com.crashlytics.android.ndk;

import java.io.File;
import java.util.TreeSet;

public interface b_2 {

	File b();

	TreeSet<File> a();
}
