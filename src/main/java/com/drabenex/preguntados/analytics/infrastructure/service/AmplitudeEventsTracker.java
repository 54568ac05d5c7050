/*
 * Forwards events and purchases to the Amplitude tracker, using event names only, with optional
 * attributes. Each tracking method pairs with an out-of-session variant that calls the tracker's
 * out-of-session method instead. When attributes are given, a plain string map and a map of string
 * sets are merged into one attribute set before the send.
 */
package com.drabenex.preguntados.analytics.infrastructure.service;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.domain.EventsTracker;
import com.drabenex.preguntados.analytics.core.domain.model.Event;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.amplitude.AmplitudeTracker;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class AmplitudeEventsTracker implements EventsTracker {

    private final Context context;
    private final AmplitudeTracker amplitudeTracker;

    public AmplitudeEventsTracker(Context context, AmplitudeTracker amplitudeTracker) {
        this.context = context;
        this.amplitudeTracker = amplitudeTracker;
    }

    private UserInfoAttributes buildAttributes(Map<String, String> map,
            Map<String, ? extends Set<String>> arrayAttributes) {

        UserInfoAttributes attributes = new UserInfoAttributes();

        // Plain string attributes are added first, in the map's iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            attributes.add(entry.getKey(), entry.getValue());
        }

        Collection<Unit> arrayAttrCollection = new ArrayList<>(arrayAttributes.size());
        // Set-valued attributes are added after the plain ones, each set passed as a single value
        // under its key.
        for (Map.Entry<String, ? extends Set<String>> entry : arrayAttributes.entrySet()) {
            attributes.add(entry.getKey(), entry.getValue());
            arrayAttrCollection.add(Unit.INSTANCE);
        }

        return attributes;
    }

    @Override
    public void trackEvent(Event event) {
        // Only the event name is sent; any other data on the Event is not forwarded.
        amplitudeTracker.trackCustomEvent(context, event.getName());
    }

    @Override
    public void trackEventOutOfSession(Event event) {
        // Same as trackEvent but routed through the tracker's out-of-session call.
        amplitudeTracker.trackCustomEventOutOfSession(context, event.getName());
    }

    @Override
    public void trackRevenue(String productId, int quantity, float price) {
        // Purchase details pass straight through with no rounding or validation of quantity or
        // price.
        amplitudeTracker.trackPurchase(context, productId, quantity, price);
    }

    @Override
    public void trackEvent(Event event, Map<String, String> attributes,
            Map<String, ? extends Set<String>> arrayAttributes) {
        // Attributes are rebuilt on every call, so no state carries over between events.
        amplitudeTracker.trackCustomEvent(context, event.getName(), buildAttributes(attributes, arrayAttributes));
    }

    @Override
    public void trackEventOutOfSession(Event event, Map<String, String> attributes,
            Map<String, ? extends Set<String>> arrayAttributes) {

        amplitudeTracker.trackCustomEventOutOfSession(context, event.getName(),
                buildAttributes(attributes, arrayAttributes));
    }
}
