package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AppsFlyerFilesBridge {


    /**
     * A refused call returns a new empty String rather than null, so callers that concatenate or
     * compare the name keep working.
     */
    public static String fileGetName(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.getName();
        return new String();
    }

    public static String fileGetPath(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.getPath();
        return new String();
    }

    public static boolean fileExists(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileExists(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.exists();
        return false;
    }

    /**
     * A refused call reports length 0, the value File.length gives for a missing file, so a
     * blocked read looks like an absent file.
     */
    public static long fileLength(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileLength(Ljava/io/File;)J");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.length();
        return 0;
    }

    /**
     * A refused delete returns false, which the caller cannot tell apart from a delete that failed
     * on its own.
     */
    public static boolean fileDelete(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.delete();
        return false;
    }

    /**
     * Unlike the boolean checks, a refused create throws IOException, which createNewFile itself
     * declares, instead of returning false.
     */
    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.createNewFile();
        throw new IOException();
    }

    public static boolean fileMkdir(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.mkdir();
        return false;
    }

    /**
     * A refused listing is an empty array; the real listFiles can return null for a non-directory,
     * so null comes only from the allowed path.
     */
    public static File[] fileListFiles(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if(FilesBridge.isFilesEnabled("com.appsflyer"))
            return file.listFiles();
        return new File[0];
    }

    /**
     * The mode string is passed through unchanged; refusal raises FileNotFoundException, the
     * exception this RandomAccessFile constructor declares for files it cannot open.
     */
    public static RandomAccessFile randomAccessFileCtor(File file,String mode) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
        if(!FilesBridge.isFilesEnabled("com.appsflyer"))
            throw new FileNotFoundException();
        return new RandomAccessFile(file,mode);
    }
    /**
     * The gate runs before the stream is built, so a refused call never touches the file system.
     * An allowed call opens the file with the caller's append flag and returns whatever
     * wrapFileOutputStream gives back for this key and path.
     */
    public static FileOutputStream fileOutputStreamCtor(String path,boolean append) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;Z)Ljava/io/FileOutputStream;");
        if(!FilesBridge.isFilesEnabled("com.appsflyer"))
            throw new FileNotFoundException();
        Logger.d("SafeDKFiles","inside fileOutputStreamCtor(String path): " +path + ", append " + append);
        return CreativeInfoManager.wrapFileOutputStream("com.appsflyer",path,new FileOutputStream(path,append));
    }

    /**
     * This uses the same gate-then-open order as the other constructors, so a refusal looks to the
     * caller like a file that cannot be read.
     */
    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");
        if(!FilesBridge.isFilesEnabled("com.appsflyer"))
            throw new FileNotFoundException();
        return new FileReader(file);
    }
}
