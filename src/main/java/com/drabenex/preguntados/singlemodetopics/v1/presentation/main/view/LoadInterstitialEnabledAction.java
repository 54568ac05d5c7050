/*
 * Builds the topics activity's fullscreen ad space and preloads it. The space is stored on the
 * activity so that ShowInterstitialEnabledAction can show it later.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;

/**
 * With the full screen toggle on: the activity's interstitial ad space, preloaded.
 */
final class LoadInterstitialEnabledAction implements Runnable {
    private final SingleModeTopicsActivity activity;

    LoadInterstitialEnabledAction(SingleModeTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity is passed twice, once as the screen and once in the config's third
        // position. The tracking properties are the topics mode's.
        FullscreenAdTargetConfig config = new FullscreenAdTargetConfig(activity, InterstitialTrackingProperties.INSTANCE.singleModeTopics(), activity);
        AdSpace adSpace = activity.getAdProvider().fullscreen(config, "interstitial_single_mode_topics");
        // The result is stored even when it is null, so a failed lookup replaces any earlier
        // space. The show action then does nothing.
        activity.adSpace = adSpace;
        if (adSpace != null) {
            adSpace.preload();
        }
    }
}
