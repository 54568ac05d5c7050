/*
 * Single-method sink for tracked events.
 */
package com.drabenex.ads.core.domain.space.tracking;

public interface TrackingService {
    void track(TrackedEvent trackedEvent);
}
