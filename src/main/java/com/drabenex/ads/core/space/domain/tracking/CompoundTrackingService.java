/*
 * Fans each tracked event out to every delegate in the order given at construction; with no
 * delegates, tracking does nothing.
 */
package com.drabenex.ads.core.space.domain.tracking;

import kotlin.jvm.internal.Intrinsics;

/**
 * Processes a {@link TrackedEvent} by delegating each track to multiple {@link TrackingService}.
 */
public final class CompoundTrackingService implements TrackingService {
    private final TrackingService[] delegates;

    public CompoundTrackingService(TrackingService... delegates) {
        Intrinsics.checkParameterIsNotNull(delegates, "delegates");
        this.delegates = delegates;
    }

    @Override
    public void track(TrackedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // A delegate that throws ends the loop, so the delegates after it miss the event.
        for (TrackingService service : delegates) {
            service.track(event);
        }
    }
}
