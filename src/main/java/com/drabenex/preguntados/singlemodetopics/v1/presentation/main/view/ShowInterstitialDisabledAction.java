package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;

/**
 * With the full screen toggle off: the interstitial provider shows the mode's interstitial.
 */
final class ShowInterstitialDisabledAction implements Runnable {
    private final SingleModeTopicsActivity activity;

    ShowInterstitialDisabledAction(SingleModeTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getInterstitialProvider().show(InterstitialShowEvent.Companion.singleModeTopics());
    }
}
