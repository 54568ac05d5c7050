/*
 * Joins the ranking. The service join runs first, the join is then tracked in analytics, and a
 * failure in either step becomes a JoinException.
 */
package com.drabenex.preguntados.ranking.v2.core.action;

import com.drabenex.preguntados.ranking.v2.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;

import java.util.concurrent.Callable;

import io.reactivex.Completable;

import kotlin.Unit;

public final class Join {

    private final JoinRankingService service;
    private final RankingAnalytics analytics;

    public Join(JoinRankingService service, RankingAnalytics analytics) {
        this.service = service;
        this.analytics = analytics;
    }

    private final Completable createTrackJoinAction() {
        // fromCallable defers the tracking until subscription. The returned Unit only satisfies
        // Callable, and the Completable ignores it.
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final void trackJoin() {
                Join.this.analytics.trackJoin();
            }

            @Override
            public Object call() {
                trackJoin();
                return Unit.INSTANCE;
            }
        });
        return completable;
    }

    public final Completable invoke() {
        // andThen orders the steps, so tracking happens only after a successful join. An analytics
        // error is also mapped to a JoinException.
        return service.joinRanking().andThen(createTrackJoinAction()).onErrorResumeNext(JoinExceptionMapper.INSTANCE);
    }
}
