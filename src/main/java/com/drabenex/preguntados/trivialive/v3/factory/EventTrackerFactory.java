/*
 * Singleton factory that builds a new CommonUserInfoEventTracker on every call; nothing is cached,
 * so two calls give two separate trackers.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.CommonUserInfoEventTracker;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class EventTrackerFactory {

    public static final EventTrackerFactory INSTANCE = new EventTrackerFactory();

    private EventTrackerFactory() {
    }

    public final EventTracker create(Context context) {
        // A null context fails this Kotlin not-null check before any tracker is built.
        Intrinsics.checkNotNullParameter(context, "context");
        return new CommonUserInfoEventTracker(context);
    }

}
