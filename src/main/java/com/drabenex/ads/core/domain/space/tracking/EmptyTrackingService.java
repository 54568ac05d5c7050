package com.drabenex.ads.core.domain.space.tracking;

import f.g0.d.m;

/**
 * Discards every event, for setups where nothing should be reported.
 */
public final class EmptyTrackingService implements TrackingService {
    @Override
    public void track(TrackedEvent trackedEvent) {
        m.b(trackedEvent, "event");
    }
}
