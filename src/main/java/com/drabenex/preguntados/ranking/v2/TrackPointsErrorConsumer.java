package com.drabenex.preguntados.ranking.v2;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker;

import j.a.l0.f_2;

import l.f0.d.m_2;

/**
 * Every error is reported twice: as a NO_EVENTS points error to analytics whatever its cause, and
 * as the raw throwable to the exception tracker.
 */
final class TrackPointsErrorConsumer<T> implements f_2<Throwable> {
    final RankingAnalyticsTracker analytics;
    final ExceptionTracker exceptionTracker;

    TrackPointsErrorConsumer(RankingAnalyticsTracker analytics, ExceptionTracker exceptionTracker) {
        this.analytics = analytics;
        this.exceptionTracker = exceptionTracker;
    }

    @Override // j.a.l0.f_2
    public final void accept(Throwable error) {
        this.analytics.trackShowInfoPointsError(RankingPointsError.NO_EVENTS);
        ExceptionTracker tracker = this.exceptionTracker;
        m_2.a((Object) error, "it");
        tracker.trackError(error);
    }
}
