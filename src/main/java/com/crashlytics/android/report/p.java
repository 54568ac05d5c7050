package com.crashlytics.android.report;

import java.io.File;
import java.util.TreeSet;

/**
 * The native crash dump directories that the NDK kit hands on (all but the newest one, which the
 * running session still uses).
 */
public class p {

    private final TreeSet<File> dumpDirectories;

    public p(TreeSet<File> dumpDirectories) {
        this.dumpDirectories = dumpDirectories;
    }
}
