/*
 * Discards every tracked event; track does nothing beyond the Kotlin null check on its argument.
 */
package com.drabenex.ads.core.domain.space.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyTrackingService implements TrackingService {
    @Override
    public void track(TrackedEvent trackedEvent) {
        Intrinsics.checkExpressionValueIsNotNull(trackedEvent, "event");
    }
}
