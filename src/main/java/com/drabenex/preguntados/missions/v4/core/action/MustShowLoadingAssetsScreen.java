/*
 * Decides whether the loading-assets screen may show. It returns true when the last show time
 * stored in MissionEvents is zero, or when the clock is more than an hour past that time.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.service.MissionEvents;
import com.drabenex.preguntados.utils.time.clock.Clock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class MustShowLoadingAssetsScreen {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final int TTL_TO_SHOW_LOAD_ASSETS_VIEW = 3600000;
    public static final Companion Companion = new Companion(null);
    private final Clock clock;
    private final MissionEvents missionEvents;

    public MustShowLoadingAssetsScreen(MissionEvents missionEvents, Clock clock) {
        Intrinsics.checkParameterIsNotNull(missionEvents, "missionEvents");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        this.missionEvents = missionEvents;
        this.clock = clock;
    }

    private final long currentTimeMillis() {
        return this.clock.getCurrentDateTime().getMillis();
    }

    private final boolean hasNeverShownLoadingAssets() {
        // A stored time of 0 is taken to mean the screen was never shown.
        return this.missionEvents.getLastLoadingAssetsScreenShowMillis() == 0;
    }

    private final long nextLoadingAssetsScreenShowMillis() {
        return this.missionEvents.getLastLoadingAssetsScreenShowMillis() + 3600000;
    }

    public final boolean execute() {
        // Example: if the last show was at 1,000,000 ms, the screen shows again only once the
        // clock passes 4,600,000 ms; at exactly 4,600,000 ms the result is still false, because
        // the comparison is strict.
        return hasNeverShownLoadingAssets() || currentTimeMillis() > nextLoadingAssetsScreenShowMillis();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
