/*
 * Sends one HTTP GET to a fixed URL and sorts the outcome for a retryer. Status 500–599 and I/O
 * errors become TransientNetworkException, while protocol errors and any other status except 200
 * become TerminalNetworkException. NetworkExecutor runs this inside a Retryer that retries only
 * the transient kind.
 */
package com.amazon.gear.androidclientlib.network;

import com.amazon.gear.androidclientlib.network.exception.TerminalNetworkException;
import com.amazon.gear.androidclientlib.network.exception.TransientNetworkException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.Callable;

public class GetRequestCallable implements Callable<Void> {
    private static final String TAG = GetRequestCallable.class.getName();
    private final URL url;

    public GetRequestCallable(URL url) {
        this.url = url;
    }


    /**
     * This function sends GET request to a url
     * Failure is reported by throwing a TerminalNetworkException or a TransientNetworkException
     */
    @Override
    public Void call() throws TerminalNetworkException, TransientNetworkException {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 10 s to read and 15 s to connect.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");

            urlConnection.connect();
            int response = urlConnection.getResponseCode();
            // The range is half-open, so 503 is retried as transient, while 404 or 204 falls
            // through to the terminal branch.
            if (response >= NetworkExecutor.STATUS_SERVICE_EXCEPTION_MIN
                    && response < NetworkExecutor.STATUS_SERVICE_EXCEPTION_MAX) {
                throw new TransientNetworkException("Service internal exception occurred");
            } else if (response != HttpURLConnection.HTTP_OK) {
                // in case of 400 error, don't retry
                throw new TerminalNetworkException("unrecoverable exception. Probaly bad request");
            }
        } catch (ProtocolException e) {
            // ProtocolException extends IOException, so this catch must stay before the
            // IOException one to be reached.
            throw new TerminalNetworkException("Protocol exception while executing GET", e);
        } catch (IOException e) {
            throw new TransientNetworkException("IO exception occurred", e);
        } finally {
            // The connection is null only if openConnection threw; otherwise it is disconnected on
            // success and on every exception path.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Success is signalled by returning normally; the Void result carries nothing.
        return null;
    }
}
