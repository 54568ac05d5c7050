package com.drabenex.adsinterface;

/**
 * Told when a shown ad is dismissed (written from its implementation, single mode v3's
 * EmptyAdDismissListener, which an interstitial's show takes).
 */
public interface AdDismissListener {

    void onAdDismissed();
}
