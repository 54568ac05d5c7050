/*
 * Gates URL connection calls for the "twitter4j" package behind NetworkBridge.isNetworkEnabled.
 * When the toggle is off, calls throw IOException("Network access denied."), except disconnect,
 * which silently does nothing. The response-code and stream calls note a start time just before
 * the real call and pass it, with the URL, to NetworkBridge.monitorRequest; their streams go
 * through CreativeInfoManager wrappers. Input streams that come back as HttpStreamTracker are
 * registered in the shared NetworkBridge.streamTrackers map, keyed by connection.
 * httpUrlConnectionDisconnect removes and releases that entry, so the two calls pair up on the
 * same connection object.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.HttpStreamTracker;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.ReflectionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class Twitter4jNetworkBridge {

    public static void httpUrlConnectionDisconnect(HttpURLConnection urlConnection) {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");

        if(NetworkBridge.isNetworkEnabled("twitter4j")) {

            // release shared resources if any
            try {
                // Removing rather than reading drops the map's reference, so a second disconnect
                // finds nothing and the tracker is released only once.
                HttpStreamTracker streamTracker = NetworkBridge.streamTrackers.remove(urlConnection);
                if(streamTracker != null) {
                    streamTracker.release();
                }
            } catch (Throwable e) {
                // just making sure that mapping failure will not cause disconnect failure
            }

            // This runs after the tracker cleanup and outside its try, so a cleanup failure is
            // swallowed but the disconnect still happens.
            urlConnection.disconnect();
        }

    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection urlConnection) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

        int responseCode = 0;

        if(NetworkBridge.isNetworkEnabled("twitter4j")) {
            // The start time is taken before getResponseCode, so the monitored duration includes
            // waiting for the response.
            long startTime = System.currentTimeMillis();

            responseCode = urlConnection.getResponseCode();

            URL url = urlConnection.getURL();
            String urlString = url.toString();

            NetworkBridge.monitorRequest("twitter4j", startTime, urlString);

            // Monitoring and the response callback happen only on success. If getResponseCode
            // throws, neither runs.
            CreativeInfoManager.onUrlResponse("twitter4j", urlString);

            return responseCode;
        }

        throw new IOException("Network access denied.");
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        if(NetworkBridge.isNetworkEnabled("twitter4j")) {
            long startTime = System.currentTimeMillis();

            final URL url = urlConnection.getURL();
            final String urlString = url.toString();

            // The headers are passed alongside the stream so the wrapper receives both.
            Map<String, List<String>> headersMap = urlConnection.getHeaderFields();

            InputStream publisherInputStream = CreativeInfoManager.wrapInputStream("twitter4j", urlString, urlConnection.getInputStream(), headersMap);

            NetworkBridge.monitorRequest("twitter4j", startTime, urlString);

            // Only HTTP connections whose wrapped stream is a tracker are registered. Any other
            // pair returns the stream without a map entry, so disconnect finds nothing to release.
            if (urlConnection instanceof HttpURLConnection) {
                if (publisherInputStream instanceof HttpStreamTracker) {

                    Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection
                            + " and stream: " + publisherInputStream);

                    HttpStreamTracker it = (HttpStreamTracker)publisherInputStream;
                    HttpURLConnection uc = (HttpURLConnection) urlConnection;

                    // The map entry and the tracker's connection are set together, and
                    // httpUrlConnectionDisconnect later removes this same entry.
                    NetworkBridge.streamTrackers.put(uc, it);
                    it.setConnection(uc);
                }
            }

            return publisherInputStream;
        }

        throw new IOException("Network access denied.");
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        if(NetworkBridge.isNetworkEnabled("twitter4j")) {
            long startTime = System.currentTimeMillis();

            boolean initiatesConnection = (Boolean) ReflectionUtils.getFieldValue(urlConnection, "connected");

            OutputStream outputStream = urlConnection.getOutputStream();

            final URL url = urlConnection.getURL();
            final String urlString = url.toString();

            // The caller writes through the wrapped stream returned here, not the raw one.
            OutputStream publisherOutputStream =
                    CreativeInfoManager.wrapOutputStream("twitter4j", urlString, outputStream);

            NetworkBridge.monitorRequest("twitter4j", startTime, urlString);

            return publisherOutputStream;
        }

        throw new IOException("Network access denied.");
    }

    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if(NetworkBridge.isNetworkEnabled("twitter4j")) {
            // This only creates the connection object. No timing or monitoring happens until a
            // stream or response code is requested.
            return url.openConnection();
        }

        throw new IOException("Network access denied.");
    }

    public static URLConnection urlOpenConnection(URL url, Proxy proxy) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlOpenConnection(Ljava/net/URL;Ljava/net/Proxy;)Ljava/net/URLConnection;");

        if(NetworkBridge.isNetworkEnabled("twitter4j")) {
            // This uses the same gate as the one-argument overload, and the proxy is passed
            // through unchanged.
            return url.openConnection(proxy);
        }

        throw new IOException("Network access denied.");
    }

}
