/*
 * Creates a g_2 stream for Crashlytics only while the SafeDK files switch for "com.crashlytics" is
 * on. When the switch is off, it throws FileNotFoundException, as if the file could not be opened.
 */
package com.crashlytics.android.c;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.FilesBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class SafeCrashlyticsCBridge {

    public static g_2 com_crashlytics_android_c_g_fileOutputStreamCtor(File file, String fileName) throws FileNotFoundException {
        Logger.d("CrashlyticsFiles|SafeDK: Partial-Files> Lcom/crashlytics/android/c/SafeCrashlyticsCBridge;->com_crashlytics_android_c_g_fileOutputStreamCtor(Ljava/io/File;Ljava/lang/String;)Lcom/crashlytics/android/c/g;");
        if (!FilesBridge.isFilesEnabled("com.crashlytics")) {
            throw new FileNotFoundException();
        }
        Logger.d("SafeDKFiles", "inside FileOutputStream(File file): " + file.getPath());
        // The wrapper's result is cast back to g_2, so it must return a g_2 instance or a
        // ClassCastException follows.
        return (g_2) CreativeInfoManager.wrapFileOutputStream("com.crashlytics", file.getPath(), (FileOutputStream) new g_2(file, fileName));
    }
}
