/*
 * Gates file operations for the "org.joda.time" package behind FilesBridge.isFilesEnabled. Each
 * method logs its own signature and checks that toggle on every call. It then either performs the
 * real java.io call or returns a neutral fallback: false for boolean queries, an empty string for
 * names, and FileNotFoundException for stream and reader constructors. Output streams opened while
 * the toggle is on are passed to CreativeInfoManager, and callers receive whatever that wrapper
 * returns instead of the raw stream.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;

public class JodaTimeFilesBridge {

    public static boolean fileExists(File file) {
        Logger.d("JodaTimeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JodaTimeFilesBridge;->fileExists(Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("org.joda.time")) {
            return file.exists();
        }


        // When disabled, the file is reported as absent, so callers take their "no file" branch
        // without the filesystem being touched.
        return false;
    }

    public static String fileGetName(File file) {
        Logger.d("JodaTimeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JodaTimeFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if(FilesBridge.isFilesEnabled("org.joda.time")) {
            return file.getName();
        }


        // A fresh empty string rather than null, so callers always get a non-null name.
        return new String();
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("JodaTimeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JodaTimeFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        if(FilesBridge.isFilesEnabled("org.joda.time")) {
            return new FileInputStream(file);
        }

        // This is the same exception the real constructor throws for a missing file, so existing
        // catch blocks handle a denial without change.
        throw new FileNotFoundException();
    }

    public static boolean fileMkdirs(File file) {
        Logger.d("JodaTimeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JodaTimeFilesBridge;->fileMkdirs(Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("org.joda.time")) {
            return file.mkdirs();
        }


        return false;
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("JodaTimeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JodaTimeFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        if(FilesBridge.isFilesEnabled("org.joda.time")) {

            Logger.d("SafeDKFiles", "inside FileOutputStream(File file): " + file.getPath());

            FileOutputStream fileOutputStream = new FileOutputStream(file);

            // The raw stream is already open on disk at this point. The returned object is
            // whatever wrapFileOutputStream gives back for this package and path.
            FileOutputStream publisherFileOutputStream =
                    CreativeInfoManager.wrapFileOutputStream("org.joda.time", file.getPath(), fileOutputStream);

            return publisherFileOutputStream;
        }


        throw new FileNotFoundException();
    }

    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("JodaTimeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/JodaTimeFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");

        if(FilesBridge.isFilesEnabled("org.joda.time")) {
            return new FileReader(file);
        }

        throw new FileNotFoundException();
    }

}
