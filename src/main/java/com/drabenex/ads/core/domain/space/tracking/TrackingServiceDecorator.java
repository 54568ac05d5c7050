/*
 * Logs each tracked event at debug level, then passes it unchanged to the wrapped service. The log
 * text comes from a lazy message object, so describeProperties runs only when invoke is called on
 * that object. The described properties are sorted by key and grouped as set out at
 * describeProperties.
 */
package com.drabenex.ads.core.domain.space.tracking;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TrackingServiceDecorator implements TrackingService {

    public static final Companion Companion = new Companion();

    /**
     * Left out of the log text only; the forwarded event still carries it.
     */
    private static final Set<String> PROPERTIES_EXCLUDED_FROM_LOG = SetsKt.setOf("network_ready");

    private final TrackingService decorated;

    public TrackingServiceDecorator(TrackingService trackingService) {
        Intrinsics.checkExpressionValueIsNotNull(trackingService, "decorated");
        this.decorated = trackingService;
    }

    @Override
    public void track(TrackedEvent trackedEvent) {
        Intrinsics.checkExpressionValueIsNotNull(trackedEvent, "event");
        // Local class that captures the event, so building the string waits until the logger calls
        // invoke.
        final class TrackingLogMessage extends Lambda<String> implements Function0<String> {

            final TrackedEvent event;

            TrackingLogMessage(TrackedEvent trackedEvent) {
                super(0);
                this.event = trackedEvent;
            }

            @Override
            public final String invoke() {
                return "Tracking " + this.event.getName() + " : " + describeProperties(this.event);
            }
        }
        AdsLogger.debug("tracker", new TrackingLogMessage(trackedEvent));
        // Forwarding happens after the log call and does not depend on it.
        this.decorated.track(trackedEvent);
    }

    /**
     * Builds the log text from the properties without network_ready. The entries are split on the
     * same StringsKt.contains test with "_id": those failing it come first, those passing it come
     * after. Each entry lands in exactly one group, so nothing is lost or repeated.
     */
    private final String describeProperties(TrackedEvent trackedEvent) {
        Map<String, Object> properties = trackedEvent.getProperties();
        Map filteredProperties = new LinkedHashMap();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            // Exact key match, so only the key network_ready itself is skipped.
            if (!PROPERTIES_EXCLUDED_FROM_LOG.contains(entry.getKey())) {
                filteredProperties.put(entry.getKey(), entry.getValue());
            }
        }
        // Natural String order makes each group below alphabetical. Example: keys session_id,
        // ad_type, ad_unit_id and reason print as ad_type, reason, ad_unit_id, session_id.
        Map sortedProperties = MapsKt.toSortedMap(filteredProperties);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) sortedProperties.entrySet()) {
            String key = (String) entry.getKey();
            Intrinsics.checkExpressionValueIsNotNull((Object) key, "it");
            // Case-sensitive test, so a key containing _ID in capitals stays in the first group.
            if (!StringsKt.contains(key, "_id", false)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) sortedProperties.entrySet()) {
            String key = (String) entry.getKey();
            Intrinsics.checkExpressionValueIsNotNull((Object) key, "it");
            if (StringsKt.contains(key, "_id", false)) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        // plus keeps the first map's order and appends the second's entries; toString renders the
        // result as {key=value, ...}.
        return MapsKt.plus(linkedHashMap, linkedHashMap2).toString();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
