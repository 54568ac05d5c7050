// Stand-in for com.safedk.android.internal.DexBridge (SafeDK SDK, not served): every SDK is enabled,
// as with a default configuration; the value a disabled call returns is the type's empty value.
package com.safedk.android.internal;

import android.content.ContentProvider;

import com.safedk.android.analytics.StartTimeStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class DexBridge {

    public static boolean isSDKEnabled(String sdkPackage) {
        return true;
    }

    /** measure is "sdk package|method signature". */
    public static void startMeasureIfSDKEnabled(String measure) {
        int bar = measure.indexOf('|');
        String sdkPackage = bar < 0 ? measure : measure.substring(0, bar);
        if (isSDKEnabled(sdkPackage)) {
            StartTimeStats.getInstance().startMeasure(sdkPackage, measure.substring(bar + 1));
        }
    }

    public static void providerOnCreateBefore(ContentProvider provider) {
    }

    /**
     * The empty value of a JVM type descriptor such as "Ljava/lang/String;": "", an empty
     * collection, a new instance when the class has a public no-argument constructor, else null.
     */
    public static Object generateEmptyObject(String descriptor) {
        if (!descriptor.startsWith("L") || !descriptor.endsWith(";")) {
            return null;
        }
        String name = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        switch (name) {
            case "java.lang.String":
                return "";
            case "java.util.List":
            case "java.util.Collection":
                return new ArrayList<>();
            case "java.util.Map":
                return new HashMap<>();
            case "java.util.Set":
                return new HashSet<>();
            default:
                try {
                    return Class.forName(name).getConstructor().newInstance();
                } catch (ReflectiveOperationException | LinkageError e) {
                    return null;
                }
        }
    }
}
