// Stand-in for com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager (SafeDK SDK,
// not served): the bridges hand it the SDKs' network and file traffic; it logs it, and wraps input
// streams so that their connections can be followed.
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.internal.TrackedInputStream;
import com.safedk.android.utils.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {

    private static final String TAG = "SafeDKCreatives";

    public static void onUrlResponse(String sdkPackage, String url) {
        Logger.d(TAG, sdkPackage + " response from " + url);
    }

    public static void onWebViewLoadData(String baseUrl, String data, String webViewAddress, String sdkPackage) {
        Logger.d(TAG, sdkPackage + " loads " + (data != null ? data.length() : 0) + " chars into " + webViewAddress + " at " + baseUrl);
    }

    public static void reportFileInputStream(String sdkPackage, FileInputStream stream, String path) {
        Logger.d(TAG, sdkPackage + " reads " + path);
    }

    public static FileOutputStream wrapFileOutputStream(String sdkPackage, String path, FileOutputStream stream) {
        Logger.d(TAG, sdkPackage + " writes " + path);
        return stream;
    }

    public static InputStream wrapInputStream(String sdkPackage, String url, InputStream stream, Map<String, List<String>> headers) {
        return new TrackedInputStream(stream);
    }

    public static OutputStream wrapOutputStream(String sdkPackage, String url, OutputStream stream) {
        Logger.d(TAG, sdkPackage + " sends to " + url);
        return stream;
    }
}
