/*
 * Reports interstitial impressions and not-ready cases as custom analytics events through
 * UserInfoAnalytics. Both methods build the same attributes from the show event and differ only in
 * the event name taken from AdMetrics.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.interstitial;

import android.content.Context;

import com.drabenex.ads.interstitial.tracker.InterstitialTracker;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

public final class DefaultInterstitialTracker implements InterstitialTracker {
    private final Context context;

    public DefaultInterstitialTracker(Context context) {
        this.context = context;
    }

    @Override
    public void impression(InterstitialShowEvent interstitialShowEvent) {
        // A fresh attribute set per event, so attributes never carry over between calls.
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("placement", interstitialShowEvent.getAdPlacement().getPlacement());
        Integer score = interstitialShowEvent.getScore();
        // Score is optional: a show event with placement P and score 7 sends both placement and
        // score 7, while a null score sends placement alone.
        if (score != null) {
            attributes.add("score", score.intValue());
        }
        UserInfoAnalytics.trackCustomEvent(this.context, AdMetrics.Companion.getMONETIZATION_INTERSTITIAL_IMPRESSION(), attributes);
    }

    @Override
    public void noReady(InterstitialShowEvent interstitialShowEvent) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("placement", interstitialShowEvent.getAdPlacement().getPlacement());
        Integer score = interstitialShowEvent.getScore();
        if (score != null) {
            attributes.add("score", score.intValue());
        }
        // Same payload as impression; only the metric name differs.
        UserInfoAnalytics.trackCustomEvent(this.context, AdMetrics.Companion.getMONETIZATION_INTERSTITIAL_NO_READY(), attributes);
    }
}
