/*
 * Singleton entry point for installing the WebView crash wrapper: install checks the view, logs,
 * and delegates to WebViewFixerKt.installFix. The listener may be null, in which case renderer
 * losses are only logged.
 */
package com.drabenex.ads.core.space.domain.adapter;

import android.webkit.WebView;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class WebViewFixer {
    public static final WebViewFixer INSTANCE = new WebViewFixer();

    private WebViewFixer() {
    }

    public final void install(WebView webView, Function1<? super String, Unit> crashEventListener) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        AdsLogger.debug("WebViewFixer", "Installing fix...");
        WebViewFixerKt.installFix(webView, crashEventListener);
    }
}
