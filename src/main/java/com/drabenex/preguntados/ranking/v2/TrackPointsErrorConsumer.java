/*
 * A side effect for errors in the ranking events update chain: each error is reported to analytics
 * as a points error and then handed to the exception tracker.
 */
package com.drabenex.preguntados.ranking.v2;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsError;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class TrackPointsErrorConsumer<T> implements Consumer<Throwable> {
    final RankingAnalyticsTracker analytics;
    final ExceptionTracker exceptionTracker;

    TrackPointsErrorConsumer(RankingAnalyticsTracker analytics, ExceptionTracker exceptionTracker) {
        this.analytics = analytics;
        this.exceptionTracker = exceptionTracker;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable error) {
        // Every error is reported as NO_EVENTS regardless of which step failed, whether the event
        // update, the status lookup, the refresh or the event bus connection.
        this.analytics.trackShowInfoPointsError(RankingPointsError.NO_EVENTS);
        ExceptionTracker tracker = this.exceptionTracker;
        Intrinsics.checkExpressionValueIsNotNull((Object) error, "it");
        tracker.trackError(error);
    }
}
