/*
 * Gates file access for the "twitter4j" package behind FilesBridge.isFilesEnabled, returning
 * false, an empty string or FileNotFoundException when disabled. The path-based input stream
 * constructor differs from the File-based one. It opens the file before checking, registers the
 * open stream with CreativeInfoManager when allowed, and closes it before denying.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class Twitter4jFilesBridge {

    public static boolean fileExists(File file) {
        Logger.d("Twitter4jFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/Twitter4jFilesBridge;->fileExists(Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("twitter4j")) {
            return file.exists();
        }


        return false;
    }

    public static String fileGetName(File file) {
        Logger.d("Twitter4jFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/Twitter4jFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if(FilesBridge.isFilesEnabled("twitter4j")) {
            return file.getName();
        }


        return new String();
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("Twitter4jFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/Twitter4jFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        if(FilesBridge.isFilesEnabled("twitter4j")) {
            return new FileInputStream(file);
        }

        throw new FileNotFoundException();
    }

    public static FileInputStream fileInputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("Twitter4jFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/Twitter4jFilesBridge;->fileInputStreamCtor(Ljava/lang/String;)Ljava/io/FileInputStream;");

        // Because the file is opened before the check, a missing file throws FileNotFoundException
        // here whatever the toggle says.
        FileInputStream fis = new FileInputStream(path);

        if(FilesBridge.isFilesEnabled("twitter4j")) {
            CreativeInfoManager.reportFileInputStream("twitter4j", fis, path);
            return fis;
        }

        // Closing releases the descriptor opened above, which nothing else holds. A close failure
        // is ignored because the call is about to fail anyway.
        try {
            fis.close();
        } catch (IOException e) {
        }
        throw new FileNotFoundException();
    }

}
