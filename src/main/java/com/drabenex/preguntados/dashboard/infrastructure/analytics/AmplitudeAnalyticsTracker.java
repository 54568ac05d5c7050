/*
 * Sends dashboard carousel interactions to TrackEvent with fixed event names and string-valued
 * parameter maps; booleans are sent as the text "true" or "false".
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.dashboard.core.service.AnalyticsTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class AmplitudeAnalyticsTracker implements AnalyticsTracker {
    private final TrackEvent trackEvent;

    public AmplitudeAnalyticsTracker(TrackEvent trackEvent) {
        this.trackEvent = trackEvent;
    }

    @Override
    public void trackClick(String eventName, boolean hasBadge) {
        // Example: trackClick("shop", true) sends "dsh_click_carousel" with destination=shop and
        // has_badge=true, both as strings.
        Map params = MapsKt.mapOf(TuplesKt.to("destination", eventName), TuplesKt.to("has_badge", String.valueOf(hasBadge)));
        trackEvent.invoke("dsh_click_carousel", params);
    }

    @Override
    public void trackScrollCarousel(String fromEventName, String toEventName, boolean hasBadge) {
        Map params = MapsKt.mapOf(TuplesKt.to("scroll_from", fromEventName), TuplesKt.to("scroll_to", toEventName), TuplesKt.to("has_badge", String.valueOf(hasBadge)));
        trackEvent.invoke("dsh_scroll_carousel", params);
    }

    @Override
    public void trackShowCarousel(String eventName) {
        // Only one parameter, shown_event, is sent; unlike the other two methods there is no
        // has_badge entry.
        trackEvent.invoke("dsh_show_carousel", MapsKt.mapOf(TuplesKt.to("shown_event", eventName)));
    }
}
