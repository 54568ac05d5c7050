/*
 * Swaps a WebView's client for a WebViewClientWrapper around it, at most once per view, and only
 * on API 26 and later.
 */
package com.drabenex.ads.core.space.domain.adapter;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class WebViewFixerKt {

    static final void installFix(WebView view, Function1<? super String, Unit> crashEventListener) {

        // getWebViewClient exists only from API 26, so older versions stop here without touching
        // the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdsLogger.debug("WebViewFixer", "Not installed, Android Version not supported.");
        } else {
            // An already wrapped view is left alone, so repeated walks never stack wrappers. The
            // first listener stays; a listener passed on a later call is not applied.
            if (view.getWebViewClient() instanceof WebViewClientWrapper) {
                AdsLogger.debug("WebViewFixer", "Already installed.");
            } else {
                WebViewClient webViewClient = view.getWebViewClient();
                // Throws if the view reports no client, before anything is changed.
                Intrinsics.checkParameterIsNotNull(webViewClient, "webViewClient");

                WebViewClientWrapper wrapper = new WebViewClientWrapper(webViewClient);
                // The listener is set before the wrapper is attached, so the view never runs with
                // a listener-less wrapper.
                wrapper.setCrashEventListener(crashEventListener);
                view.setWebViewClient(wrapper);
                AdsLogger.debug("WebViewFixer", "Successfully installed fix.");
            }
        }
    }
}
