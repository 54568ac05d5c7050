// Stand-in for com.safedk.android.internal.partials.NetworkBridge (SafeDK SDK, not served): the
// network switch and request log that the per-SDK network bridges share.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.SafeDK;
import com.safedk.android.internal.HttpStreamTracker;
import com.safedk.android.internal.TrackedInputStream;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkBridge {

    private static final String TAG = "SafeDKNetwork";

    public static final Map<HttpURLConnection, TrackedInputStream> trackedStreams = new ConcurrentHashMap<>();
    public static final Map<URLConnection, HttpStreamTracker> streamTrackers = new ConcurrentHashMap<>();

    public static boolean isNetworkEnabled(String sdkPackage) {
        return SafeDK.getInstance() == null || SafeDK.getInstance().getSdkConfiguration(sdkPackage).isNetworkEnabled();
    }

    public static void monitorRequest(String sdkPackage, long startTimeMillis, String url) {
        Logger.d(TAG, sdkPackage + " request to " + url + " took " + (System.currentTimeMillis() - startTimeMillis) + " ms");
    }

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
        Logger.d(TAG, "webview " + webView + " loads " + url);
    }

    public static void logWebviewPageFinished(WebView webView, String url, String sdkPackage) {
        Logger.d(TAG, sdkPackage + " webview " + webView + " finished " + url);
    }
}
