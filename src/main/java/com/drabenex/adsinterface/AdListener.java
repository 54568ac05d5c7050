package com.drabenex.adsinterface;

/**
 * Written from its caller (single mode v1's activity): told when an interstitial is closed.
 */
public interface AdListener {

    void onAdClosed();
}
