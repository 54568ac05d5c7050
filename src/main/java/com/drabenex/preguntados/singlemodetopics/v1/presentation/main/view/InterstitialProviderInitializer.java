/*
 * Gives the topics activity its interstitial provider when invoked. Each invoke asks AdsModule
 * again, passing the activity, so any reuse of the result rests with the caller.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

import com.drabenex.ads.AdsModule;
import com.drabenex.ads.interstitial.InterstitialProvider;

import kotlin.jvm.functions.Function0;

/**
 * The activity's lazy interstitial provider: the ads module's, for the activity.
 */
final class InterstitialProviderInitializer implements Function0<InterstitialProvider> {
    /**
     * This is the activity whose provider is requested. It is held from construction on.
     */
    private final SingleModeTopicsActivity activity;

    InterstitialProviderInitializer(SingleModeTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public InterstitialProvider invoke() {
        return AdsModule.getInterstitialProvider(activity);
    }
}
