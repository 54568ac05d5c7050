package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

/**
 * With the full screen toggle on: the preloaded ad space shows, when there is one.
 */
final class ShowInterstitialEnabledAction implements Runnable {
    private final SingleModeTopicsActivity activity;

    ShowInterstitialEnabledAction(SingleModeTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adSpace != null) {
            activity.adSpace.show();
        }
    }
}
