/*
 * Gates and observes network activity under the com.appboy package key: WebView loads,
 * URLConnection input streams, response codes and disconnects. Allowed calls first report to
 * NetworkBridge or CreativeInfoManager and then run the real operation. Refused stream and
 * response-code calls throw IOException, while refused WebView loads and disconnects do nothing.
 * An input stream that comes back as a TrackedInputStream on an HttpURLConnection is stored in the
 * shared NetworkBridge.trackedStreams map. httpUrlConnectionDisconnect later removes that entry
 * and notifies the stream, so the two calls pair up per connection.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.TrackedInputStream;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class BrazeNetworkBridge {

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled("com.appboy")) {
            // CreativeInfoManager receives the data before the WebView loads it, with
            // webView.toString() identifying the view; when refused, neither the report nor the
            // load happens.
            CreativeInfoManager.onWebViewLoadData(baseUrl, data, webView.toString(), "com.appboy");
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled("com.appboy")) {
            Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
            NetworkBridge.logWebviewLoadURLRequest(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * This is not gated, so the page-finished event is logged whether or not network access is
     * enabled.
     */
    public static void webViewOnPageFinished(WebView webView, String url) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        NetworkBridge.logWebviewPageFinished(webView, url, "com.appboy");
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (NetworkBridge.isNetworkEnabled("com.appboy")) {
            // The timestamp is taken before the headers are read and the stream is opened, so
            // monitorRequest gets the moment just before the request work began.
            long currentTimeMillis = System.currentTimeMillis();
            String url = urlConnection.getURL().toString();
            Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
            InputStream stream = CreativeInfoManager.wrapInputStream("com.appboy", url, urlConnection.getInputStream(), headerFields);
            NetworkBridge.monitorRequest("com.appboy", currentTimeMillis, url);
            // Only HTTP connections whose wrapped stream is a TrackedInputStream are registered;
            // the map entry lets httpUrlConnectionDisconnect find the stream later from the
            // connection alone.
            if ((urlConnection instanceof HttpURLConnection) && (stream instanceof TrackedInputStream)) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + stream);
                TrackedInputStream trackedStream = (TrackedInputStream) stream;
                HttpURLConnection httpURLConnection = (HttpURLConnection)urlConnection;
                NetworkBridge.trackedStreams.put(httpURLConnection, trackedStream);
                trackedStream.setConnection(httpURLConnection);
            }
            return stream;
        }
        throw new IOException("Network access denied.");
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpURLConnection) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (NetworkBridge.isNetworkEnabled("com.appboy")) {
            // The start time is read before getResponseCode, so monitorRequest receives when the
            // request began, not when the response arrived.
            long currentTimeMillis = System.currentTimeMillis();
            int responseCode = httpURLConnection.getResponseCode();
            String url = httpURLConnection.getURL().toString();
            NetworkBridge.monitorRequest("com.appboy", currentTimeMillis, url);
            CreativeInfoManager.onUrlResponse("com.appboy", url);
            return responseCode;
        }
        throw new IOException("Network access denied.");
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection httpURLConnection) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        if (NetworkBridge.isNetworkEnabled("com.appboy")) {
            try {
                // remove both fetches and clears the entry, so a second disconnect of the same
                // connection gets null and skips onDisconnect.
                TrackedInputStream trackedStream = NetworkBridge.trackedStreams.remove(httpURLConnection);
                if (trackedStream != null) {
                    trackedStream.onDisconnect();
                }
            } catch (Throwable throwable) {
            }
            // This runs whatever the tracking step did, because the catch above swallows any
            // Throwable from it.
            httpURLConnection.disconnect();
        }
    }
}
