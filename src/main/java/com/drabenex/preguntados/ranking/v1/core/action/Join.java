/*
 * Joins the ranking. The join request runs first, and the join analytics event is tracked only
 * after it completes. A failure from either step reaches subscribers as JoinException. Nothing
 * runs until the returned Completable is subscribed.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class Join {
    private final JoinRankingService service;
    private final RankingAnalytics analytics;

    public Join(JoinRankingService service, RankingAnalytics analytics) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.service = service;
        this.analytics = analytics;
    }

    /**
     * fromCallable defers tracking until the chain reaches this step, so the event is recorded for
     * each successful join rather than when invoke builds the chain.
     */
    private Completable trackJoinAction() {
        return Completable.fromCallable(new Callable<Object>() {
            public Object call() {
                trackJoinAnalytics();
                return Unit.INSTANCE;
            }

            public final void trackJoinAnalytics() {
                Join.this.analytics.trackJoin();
            }
        });
    }

    /**
     * Because the error mapping follows andThen, a tracking failure also reports JoinException
     * even though the join request succeeded.
     */
    public final Completable invoke() {
        Completable completable = service.joinRanking()
                .andThen(trackJoinAction())
                .onErrorResumeNext(JoinExceptionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(completable, "service.joinRanking()\n  \u2026.error(JoinException()) }");
        return completable;
    }
}
