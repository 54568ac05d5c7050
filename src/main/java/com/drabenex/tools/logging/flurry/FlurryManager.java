package com.drabenex.tools.logging.flurry;

import android.content.Context;

import com.drabenex.tools.logging.AnalyticsLogger;

/**
 * The AndroidAnnotations bean (FlurryManager_) for Flurry analytics; it holds the application
 * context. It is the analytics logger of the Flurry type (AnalyticsLogger_ registers it). The Flurry
 * service is not rebuilt: events and exceptions tagged here are not sent anywhere.
 */
public class FlurryManager implements AnalyticsLogger.IAnalyticsLogger {

    protected Context context;

    protected void afterInject() {
    }

    @Override
    public void tagException(Throwable throwable) {
    }
}
