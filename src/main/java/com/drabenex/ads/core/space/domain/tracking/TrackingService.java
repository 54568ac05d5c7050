/*
 * Single entry point for sending a tracked event onward.
 */
package com.drabenex.ads.core.space.domain.tracking;

public interface TrackingService {
    void track(TrackedEvent event);
}
