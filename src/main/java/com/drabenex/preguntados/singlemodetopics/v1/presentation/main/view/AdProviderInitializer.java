package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

import com.drabenex.ads.AdsModule;
import com.drabenex.ads.core.space.AdProvider;

import kotlin.jvm.functions.Function0;

/**
 * The activity's lazy ad provider: the ads module's, for the activity.
 */
final class AdProviderInitializer implements Function0<AdProvider> {
    private final SingleModeTopicsActivity activity;

    AdProviderInitializer(SingleModeTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public AdProvider invoke() {
        return AdsModule.getAdProvider();
    }
}
