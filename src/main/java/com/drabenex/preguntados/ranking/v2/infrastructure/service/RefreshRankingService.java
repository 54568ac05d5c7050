/*
 * Decides when ranking data must be reloaded. A refresh is due when one has been explicitly
 * requested or when more than 10 minutes have passed since the last notifyUpdated, measured with
 * the ClockService's clock. A new instance starts in the needs-refresh state. Only notifyUpdated
 * clears the flag and restarts the timer.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class RefreshRankingService {
    public static final int TTL_IN_MINUTES = 10;
    public static final Companion Companion = new Companion(null);
    private final ClockService clockService;
    /**
     * Null until the first notifyUpdated; while null, isExpired reports true.
     */
    private DateTime lastUpdate;
    private boolean needsToRefresh;

    public RefreshRankingService(ClockService clockService) {
        Intrinsics.checkParameterIsNotNull(clockService, "clockService");
        this.clockService = clockService;
        this.needsToRefresh = true;
    }

    private final Clock currentClock() {
        return this.clockService.getClock();
    }

    private final DateTime computeExpiry() {
        DateTime dateTime = this.lastUpdate;
        return dateTime != null ? dateTime.plusMinutes(10) : null;
    }

    private final boolean isExpired() {
        DateTime computeExpiry = computeExpiry();
        // Compares strictly before now. For example, an update at 12:00 gives an expiry of 12:10,
        // which counts as expired only once the clock is past 12:10.
        return computeExpiry == null || computeExpiry.isBefore(currentClock().now());
    }

    public final void markAsNeedToRefresh() {
        this.needsToRefresh = true;
    }

    public final boolean needsRefresh() {
        return this.needsToRefresh || isExpired();
    }

    public final void notifyUpdated() {
        this.lastUpdate = currentClock().now();
        this.needsToRefresh = false;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
