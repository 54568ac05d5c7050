/*
 * Gates file and file-system calls for the "net.singular.sdk" package behind
 * FilesBridge.isFilesEnabled. Each method logs its own signature. Every toggled method checks the
 * toggle per call and either forwards to the Android or java.io call or returns a fallback: false
 * for delete, exists and rename, an empty string for name and path, and FileNotFoundException for
 * the openers. printWriterCtor is the one method with no toggle check. Nothing here is wrapped or
 * reported beyond the log line.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;

public class SingularFilesBridge {


    public static FileOutputStream contextOpenFileOutput(Context context, String name, int mode) throws FileNotFoundException {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            return context.openFileOutput(name, mode);
        }

        // The denial uses the exception openFileOutput already declares, so existing catch blocks
        // handle it.
        throw new FileNotFoundException();
    }

    public static boolean fileDelete(File file) {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->fileDelete(Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            return file.delete();
        }


        // A denied delete reports failure and leaves the file in place.
        return false;
    }

    public static boolean fileExists(File file) {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->fileExists(Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            return file.exists();
        }


        return false;
    }

    public static String fileGetName(File file) {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            return file.getName();
        }


        return new String();
    }

    public static String fileGetPath(File file) {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            return file.getPath();
        }


        // A non-null empty string, matching the fallback of fileGetName.
        return new String();
    }

    public static boolean fileRenameTo(File file, File file2) {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            return file.renameTo(file2);
        }


        // A denied rename reports failure, and neither file is touched.
        return false;
    }

    public static PrintWriter printWriterCtor(OutputStream out) {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->printWriterCtor(Ljava/io/OutputStream;)Ljava/io/PrintWriter;");

        // The writer is always built, since it only wraps a stream that was opened elsewhere.
        return new PrintWriter(out);
    }

    public static RandomAccessFile randomAccessFileCtor(File file, String mode) throws FileNotFoundException {
        Logger.d("SingularFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/SingularFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");

        if(FilesBridge.isFilesEnabled("net.singular.sdk")) {
            // mode is passed through unchecked, so an invalid mode still raises
            // IllegalArgumentException from RandomAccessFile.
            return new RandomAccessFile(file, mode);
        }

        throw new FileNotFoundException();
    }

}
