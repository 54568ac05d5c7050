/*
 * Relays ad lifecycle callbacks to AdAnalytics one to one. Clicks, failures, impressions, loads
 * and requests each reach their matching track method, while close events are dropped.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdCloseEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;
import com.drabenex.ads.core.event.listener.AdEventListener;

/**
 * Forwards ad events to {@link AdAnalytics} for tracking.
 */
@Deprecated
public class VideoRewardAnalyticsListener implements AdEventListener {

    /**
     * Set only by the constructor; if it were null, every tracked callback would throw a
     * NullPointerException.
     */
    private AdAnalytics analytics;

    public VideoRewardAnalyticsListener(AdAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onClick(AdClickEvent clickEvent) {
        analytics.trackAdClick(clickEvent);
    }

    /**
     * Closing is not tracked, so analytics never receives close events from this listener.
     */
    @Override
    public void onClose(AdCloseEvent closeEvent) {
        //do nothing
    }


    @Override
    public  void onFail(AdFailEvent failEvent){
        analytics.trackAdFail(failEvent);
    }


    @Override
    public void onImpression(AdImpressionEvent impressionEvent){
        analytics.trackAdImpression(impressionEvent);
    }


    @Override
    public void onLoad(AdLoadEvent loadEvent) {
        analytics.trackAdLoaded(loadEvent);
    }


    @Override
    public void onRequest(AdRequestEvent requestEvent) {
        analytics.trackAdRequest(requestEvent);
    }


}
