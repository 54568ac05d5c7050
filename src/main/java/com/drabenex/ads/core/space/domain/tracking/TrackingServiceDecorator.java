/*
 * Broadcasts tracked events to all wrapped services, and user properties only to those that also
 * implement ExternalTrackingService.
 */
package com.drabenex.ads.core.space.domain.tracking;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class TrackingServiceDecorator implements ExternalTrackingService {
    private final List<TrackingService> trackingServices;

    public TrackingServiceDecorator(TrackingService... decorated) {
        Intrinsics.checkParameterIsNotNull(decorated, "decorated");
        // Copies the varargs into a new list, so later changes to the passed array do not affect
        // the delegates.
        this.trackingServices = ArraysKt.toList(decorated);
    }

    @Override
    public void setUserProperties(UserProperties properties) {
        Intrinsics.checkParameterIsNotNull(properties, "properties");
        // Services implementing only TrackingService are skipped here but still receive events
        // through track.
        for (ExternalTrackingService externalTrackingService : CollectionsKt.filterIsInstance(this.trackingServices,
                ExternalTrackingService.class)) {
            externalTrackingService.setUserProperties(properties);
        }
    }

    @Override
    public void track(TrackedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        for (TrackingService trackingService : this.trackingServices) {
            trackingService.track(event);
        }
    }
}
