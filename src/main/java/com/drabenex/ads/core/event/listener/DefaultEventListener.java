/*
 * Listener that only writes a fixed debug line through AdsLogger for each event kind, without
 * reading the event.
 */
package com.drabenex.ads.core.event.listener;

import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdCloseEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;
import com.drabenex.ads.core.utils.AdsLogger;

public class DefaultEventListener implements AdEventListener {
    /**
     * Tag passed to AdsLogger on every debug line from this listener.
     */
    private static final String TAG = "DefaultEventListener";

    /**
     * The event is ignored, so null is accepted here, unlike CompositeAdEventListener, which
     * rejects it.
     */
    public void onClick(AdClickEvent event) {
        AdsLogger.debug(TAG, "Tracking ad clicked");
    }

    public void onClose(AdCloseEvent event) {
        AdsLogger.debug(TAG, "Tracking ad closed");
    }

    public void onFail(AdFailEvent event) {
        AdsLogger.debug(TAG, "Tracking ad failed");
    }

    public void onImpression(AdImpressionEvent event) {
        AdsLogger.debug(TAG, "Tracking ad impression");
    }

    public void onLoad(AdLoadEvent event) {
        AdsLogger.debug(TAG, "Tracking ad loaded");
    }

    public void onRequest(AdRequestEvent event) {
        AdsLogger.debug(TAG, "Tracking ad request");
    }
}
