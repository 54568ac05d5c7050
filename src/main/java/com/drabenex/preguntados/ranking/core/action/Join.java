package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.service.JoinRankingService;
import com.drabenex.preguntados.ranking.core.tracking.RankingAnalytics;

import e.b.b_2;

import f.e0.d.m;
import f.x;

import java.util.concurrent.Callable;

/**
 * Joins the ranking through the service and records the join in analytics.
 */
public final class Join {

    private final JoinRankingService service;

    private final RankingAnalytics analytics;

    public final b_2 invoke() {
        // Tracking is chained after the join. The mapper then replaces any error with
        // JoinException and drops its cause.
        b_2 completable = this.service.joinRanking().a(trackJoinOnComplete()).a(JoinExceptionMapper.INSTANCE);
        m.a((Object) completable, "service.joinRanking()\n  ….error(JoinException()) }");
        return completable;
    }

    private final b_2 trackJoinOnComplete() {
        return b_2.d(new Callable<Object>() {
            @Override
            public Object call() {
                trackJoinEvent();
                return x.a;
            }

            public final void trackJoinEvent() {
                Join.this.analytics.trackJoin();
            }
        });
    }

    public Join(JoinRankingService service, RankingAnalytics analytics) {
        m.b(service, "service");
        m.b(analytics, "analytics");
        this.service = service;
        this.analytics = analytics;
    }
}
