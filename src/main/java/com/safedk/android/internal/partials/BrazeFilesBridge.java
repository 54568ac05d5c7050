package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BrazeFilesBridge {

    /**
     * A refused call returns a new empty String, never null.
     */
    public static String fileGetName(File file) {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if(FilesBridge.isFilesEnabled("com.appboy"))
            return file.getName();
        return new String();
    }

    public static String fileGetPath(File file) {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if(FilesBridge.isFilesEnabled("com.appboy"))
            return file.getPath();
        return new String();
    }

    public static boolean fileExists(File file) {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileExists(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appboy"))
            return file.exists();
        return false;
    }

    public static boolean fileDelete(File file) {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appboy"))
            return file.delete();
        return false;
    }

    /**
     * mkdirs also creates missing parent directories; a refused call returns false, the same value
     * a failed creation gives.
     */
    public static boolean fileMkdirs(File file) {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appboy"))
            return file.mkdirs();
        return false;
    }

    /**
     * A refused list is an empty array; File.list itself returns null when the file is not a
     * directory.
     */
    public static String[] fileList(File file) {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileList(Ljava/io/File;)[Ljava/lang/String;");
        if(FilesBridge.isFilesEnabled("com.appboy"))
            return file.list();
        return new String[0];
    }

    /**
     * Refusal throws FileNotFoundException before the stream is opened, matching the constructor's
     * own failure for an unreadable file.
     */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if(!FilesBridge.isFilesEnabled("com.appboy"))
            throw new FileNotFoundException();
        return new FileInputStream(file);
    }

    /**
     * file.getPath() supplies both the logged path and the path handed to wrapFileOutputStream, so
     * this overload reports locations the same way the String overload does.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if(!FilesBridge.isFilesEnabled("com.appboy"))
            throw new FileNotFoundException();
        Logger.d("SafeDKFiles","inside FileOutputStream(File file): " + file.getPath());
        return CreativeInfoManager.wrapFileOutputStream("com.appboy",file.getPath(),new FileOutputStream(file));
    }

    /**
     * This opens in overwrite mode, as the one-argument FileOutputStream(String) constructor does.
     */
    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
        if(!FilesBridge.isFilesEnabled("com.appboy"))
            throw new FileNotFoundException();
        Logger.d("SafeDKFiles","inside fileOutputStreamCtor(String path): " +path );
        return CreativeInfoManager.wrapFileOutputStream("com.appboy",path,new FileOutputStream(path));
    }
}
