package com.drabenex.adsinterface;

/**
 * Written from its callers (single mode's older builds): told when an ad is gone. One build
 * names that onAdClosed, another onAdDismissed; each callback overrides the one it was written for.
 */
public interface AdCallback {

    default void onAdClosed() {
    }

    default void onAdDismissed() {
    }
}
