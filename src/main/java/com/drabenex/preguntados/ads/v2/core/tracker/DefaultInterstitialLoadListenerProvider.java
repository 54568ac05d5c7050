/*
 * Supplies interstitial load listeners by wrapping the Kotlin loading callback in a
 * LoadingCallbackAdapter, which serves as the AdLoadingCallback of a new DefaultAdLoaderListener
 * made for each provide call.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

import com.drabenex.ads.core.InterstitialAdService;
import com.drabenex.ads.interstitial.InterstitialLoadListenerProvider;
import com.drabenex.preguntados.ads.listeners.DefaultAdLoaderListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultInterstitialLoadListenerProvider implements InterstitialLoadListenerProvider {
    @Override
    public InterstitialAdService.IInterstitialLoadListener provide(Function0<Unit> loadingCallback) {
        return new DefaultAdLoaderListener(new LoadingCallbackAdapter(loadingCallback));
    }
}
