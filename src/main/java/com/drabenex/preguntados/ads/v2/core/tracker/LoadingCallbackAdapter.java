package com.drabenex.preguntados.ads.v2.core.tracker;

import com.drabenex.preguntados.ads.listeners.DefaultAdLoaderListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hands the end of an interstitial load to a Kotlin callback: each onLoadingFinished invokes it once.
 */
final class LoadingCallbackAdapter implements DefaultAdLoaderListener.AdLoadingCallback {
    private final Function0<Unit> loadingCallback;

    LoadingCallbackAdapter(Function0<Unit> loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void onLoadingFinished() {
        loadingCallback.invoke();
    }
}
