package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

/**
 * With the full screen toggle off: the interstitial provider preloads.
 */
final class LoadInterstitialDisabledAction implements Runnable {
    private final SingleModeTopicsActivity activity;

    LoadInterstitialDisabledAction(SingleModeTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getInterstitialProvider().preloadInterstitial();
    }
}
