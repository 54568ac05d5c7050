/*
 * Joins the player to the ranking and records the join for analytics once the join succeeds.
 * invoke chains the join request with a deferred tracking call. It maps any failure, whether from
 * joining or from tracking, to JoinException.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.core.tracking.RankingAnalytics;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class Join {

    private final JoinRankingService service;

    private final RankingAnalytics analytics;

    public final Completable invoke() {
        // andThen runs tracking only after the join completes, so a failed join is never tracked.
        Completable completable = this.service.joinRanking().andThen(trackJoinOnComplete()).onErrorResumeNext(JoinExceptionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "service.joinRanking()\n  ….error(JoinException()) }");
        return completable;
    }

    private final Completable trackJoinOnComplete() {
        // fromCallable delays trackJoin until subscription rather than running it when invoke is
        // called.
        return Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                trackJoinEvent();
                return Unit.INSTANCE;
            }

            public final void trackJoinEvent() {
                Join.this.analytics.trackJoin();
            }
        });
    }

    public Join(JoinRankingService service, RankingAnalytics analytics) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        this.service = service;
        this.analytics = analytics;
    }
}
