/*
 * Singleton that runs GET requests and retries transient failures. executeGet hands work to
 * ThreadUtils.executeCallable, parses the URL there, then passes a GetRequestCallable to a shared
 * Retryer, which reports the outcome to the caller's ResultHandler.
 */
package com.amazon.gear.androidclientlib.network;

import com.amazon.gear.androidclientlib.retry.ResultHandler;
import com.amazon.gear.androidclientlib.retry.Retryer;
import com.amazon.gear.androidclientlib.retry.RetryingExceptionStrategies;
import com.amazon.gear.androidclientlib.retry.StoppingStrategies;
import com.amazon.gear.androidclientlib.retry.WaitingStrategies;
import com.amazon.gear.androidclientlib.util.ThreadUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class NetworkExecutor {
    /**
     * Server-error bounds used by GetRequestCallable; the minimum is inclusive and the maximum
     * exclusive.
     */
    public static final int STATUS_SERVICE_EXCEPTION_MIN = 500;
    public static final int STATUS_SERVICE_EXCEPTION_MAX = 600;
    /**
     * Allows at most 3 attempts. The wait after attempt n is 2^n ms, capped at 60 s, so 2 ms then
     * 4 ms.
     */
    private final Retryer<Void> networkRetryer = new Retryer<Void>(
            StoppingStrategies.stopAfterAttempt(3),
            WaitingStrategies.exponentialWait(60, TimeUnit.SECONDS),
            RetryingExceptionStrategies.retryTransientException());
    private static final String TAG = NetworkExecutor.class.getName();

    private static final NetworkExecutor instance = new NetworkExecutor();

    public static NetworkExecutor getInstance() {
        return instance;
    }

    public void executeGet(final String getUrl, final ResultHandler<Void> resultHandler) {
        ThreadUtils.executeCallable(new Callable<Void>() {
            @Override
            public Void call() {
                URL url;
                try {
                    url = new URL(getUrl);
                } catch (MalformedURLException e) {
                    resultHandler.onFailure(e);
                    return null;
                }
                // A non-retried exception reaches onFailure wrapped in ExecutionException, and
                // exhausted retries arrive as RetryException.
                networkRetryer.call(new GetRequestCallable(url), resultHandler);
                return null;
            }
        });
    }
}
