/*
 * WebViewClient that forwards each overridden callback to the client the WebView already had, so
 * page handling stays as before, and takes over onRenderProcessGone. When the renderer process
 * goes away, it still calls the delegate, then passes a reason string to an optional crash
 * listener. The reason is "out_of_memory" when the renderer was killed rather than crashed and
 * "internal_error" when it crashed. WebViewFixerKt.installFix creates it and sets the listener
 * before attaching it to the view.
 */
package com.drabenex.ads.core.space.domain.adapter;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Callbacks not overridden below, such as onPageCommitVisible, run the base WebViewClient
 * behaviour rather than the delegate's. RenderProcessGoneDetail needs API 26, hence the
 * annotation.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class WebViewClientWrapper extends WebViewClient {
    private final WebViewClient delegate;
    /**
     * Null until setCrashEventListener is called, in which case renderer losses are only logged.
     */
    private Function1<? super String, Unit> crashEventListener;

    public WebViewClientWrapper(WebViewClient delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        this.delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Exposes the stored wildcard-typed listener as Function1<String, Unit> through an unchecked
     * cast.
     */
    public final Function1<String, Unit> getCrashEventListener() {
        return (Function1<String, Unit>) this.crashEventListener;
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        this.delegate.onFormResubmission(view, dontResend, resend);
    }

    public void onLoadResource(WebView view, String url) {
        this.delegate.onLoadResource(view, url);
    }

    public void onPageFinished(WebView view, String url) {
        this.delegate.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.delegate.onPageStarted(view, url, favicon);
    }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        this.delegate.onReceivedClientCertRequest(view, request);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        this.delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        this.delegate.onReceivedSslError(view, handler, error);
    }

    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(detail, "detail");
        // The delegate is notified first, but its boolean result is discarded.
        delegate.onRenderProcessGone(view, detail);

        // didCrash is false when the system killed the renderer, for example to reclaim memory,
        // which is reported as out_of_memory. True means the renderer itself crashed, reported as
        // internal_error.
        if (!detail.didCrash()) {
            AdsLogger.debug("WebViewClientWrapper", "OOM from WebView.");

            // Read once into a local so the null check and the call see the same listener even if
            // the field is replaced in between.
            Function1<? super String, Unit> crashEventListener = this.crashEventListener;

            if (crashEventListener != null)
                crashEventListener.invoke("out_of_memory");


        } else {
            AdsLogger.debug("WebViewClientWrapper", "WebView rendering process crashed!");
            Function1<? super String, Unit> crashEventListener = this.crashEventListener;

            if (crashEventListener != null)
                crashEventListener.invoke("internal_error");
        }

        // Reports the loss as handled so the app process is not killed with the renderer.
        return true;
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        this.delegate.onScaleChanged(view, oldScale, newScale);
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        this.delegate.onUnhandledKeyEvent(view, event);
    }

    /**
     * Can be called again to replace the listener or, with null, to remove it; only the latest one
     * receives later reports.
     */
    public final void setCrashEventListener(Function1<? super String, Unit> listener) {
        this.crashEventListener = listener;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return this.delegate.shouldInterceptRequest(view, request);
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return this.delegate.shouldInterceptRequest(view, url);
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return this.delegate.shouldOverrideKeyEvent(view, event);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.delegate.shouldOverrideUrlLoading(view, url);
    }
}
