/*
 * Fans each ad lifecycle event out to every AdAnalytics given at construction, calling them one
 * after another in argument order. Click, fail, impression, load and request events are forwarded
 * to the matching track method, while close events go nowhere.
 */
package com.drabenex.preguntados.analytics;

import com.annimon.stream.Stream;
import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdCloseEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;
import com.drabenex.ads.core.event.listener.AdEventListener;

import java.util.Arrays;
import java.util.List;

public class AdAnalyticsListener implements AdEventListener {

    private final List<AdAnalytics> adsAnalytics;

    public AdAnalyticsListener(AdAnalytics... adsAnalytics) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so the set of targets cannot
        // grow after construction; passing no arguments yields an empty list and every event is
        // silently dropped.
        this.adsAnalytics = Arrays.asList(adsAnalytics);
    }

    @Override
    public void onClick(AdClickEvent event) {
        // A target that throws stops the loop, so later targets miss that event.
        Stream.of(adsAnalytics).forEach(adAnalytics -> adAnalytics.trackAdClick(event));
    }

    @Override
    public void onFail(AdFailEvent event) {
        Stream.of(adsAnalytics).forEach(adAnalytics -> adAnalytics.trackAdFail(event));
    }

    @Override
    public void onImpression(AdImpressionEvent event) {
        Stream.of(adsAnalytics).forEach(adAnalytics -> adAnalytics.trackAdImpression(event));
    }

    @Override
    public void onLoad(AdLoadEvent event) {
        Stream.of(adsAnalytics).forEach(adAnalytics -> adAnalytics.trackAdLoaded(event));
    }

    @Override
    public void onRequest(AdRequestEvent event) {
        Stream.of(adsAnalytics).forEach(adAnalytics -> adAnalytics.trackAdRequest(event));
    }

    @Override
    public void onClose(AdCloseEvent event) {
        //Default implementation
    }
}
