/*
 * Discards every tracked event after checking it is not null.
 */
package com.drabenex.ads.core.space.domain.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyTrackingService implements TrackingService {

    @Override
    public void track(TrackedEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
    }
}
