package com.crashlytics.android.c;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * A file output stream for the file named fileName in directory.
 */
class g_2 extends FileOutputStream {

    g_2(File directory, String fileName) throws FileNotFoundException {
        super(new File(directory, fileName));
    }
}
