/*
 * Gates file operations for the "com.j256.ormlite" package. Each method checks
 * FilesBridge.isFilesEnabled with that package name and either delegates to java.io or returns a
 * fallback: an empty string, a zero-length array, or FileNotFoundException. Opening an output
 * stream also logs the path and hands the stream to CreativeInfoManager, whose return value is
 * what the caller receives. No state is kept between calls, and every call rechecks the toggle.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;

public class OrmLiteFilesBridge {

    public static String fileGetName(File file) {
        Logger.d("OrmLiteFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OrmLiteFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if(FilesBridge.isFilesEnabled("com.j256.ormlite")) {
            return file.getName();
        }


        return new String();
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("OrmLiteFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OrmLiteFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        if(FilesBridge.isFilesEnabled("com.j256.ormlite")) {
            return new FileInputStream(file);
        }

        throw new FileNotFoundException();
    }

    public static File[] fileListFiles(File file) {
        Logger.d("OrmLiteFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OrmLiteFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");

        if(FilesBridge.isFilesEnabled("com.j256.ormlite")) {
            return file.listFiles();
        }


        // A denied listing yields an empty array, not the null that File.listFiles returns for a
        // non-directory, so callers iterating the result simply see no entries.
        return new File[0];
    }

    public static File[] fileListFiles(File file, FileFilter fileFilter) {
        Logger.d("OrmLiteFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OrmLiteFilesBridge;->fileListFiles(Ljava/io/File;Ljava/io/FileFilter;)[Ljava/io/File;");

        if(FilesBridge.isFilesEnabled("com.j256.ormlite")) {
            return file.listFiles(fileFilter);
        }


        // The filter is never invoked when disabled. This overload has the same empty-array
        // fallback as the unfiltered one.
        return new File[0];
    }

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("OrmLiteFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OrmLiteFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        if(FilesBridge.isFilesEnabled("com.j256.ormlite")) {

            Logger.d("SafeDKFiles", "inside FileOutputStream(File file): " + file.getPath());

            // Opening happens before wrapping, so an unopenable path throws FileNotFoundException
            // here and no wrapping takes place.
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            FileOutputStream publisherFileOutputStream =
                    CreativeInfoManager.wrapFileOutputStream("com.j256.ormlite", file.getPath(), fileOutputStream);

            return publisherFileOutputStream;
        }


        throw new FileNotFoundException();
    }

    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("OrmLiteFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/OrmLiteFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");

        if(FilesBridge.isFilesEnabled("com.j256.ormlite")) {
            return new FileReader(file);
        }

        // A denial and a genuinely unreadable file both surface as FileNotFoundException, so
        // callers cannot tell the two apart.
        throw new FileNotFoundException();
    }

}
