/*
 * Refreshes the stored ranking points events from the supported events service. The fetched list
 * is written whole to the events repository. Any error from the fetch or the write reaches
 * subscribers as ConfigurationException. Nothing runs until the returned Completable is
 * subscribed. FindSupportedEvents later reads what was stored here.
 */
package com.drabenex.preguntados.ranking.v1.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.v1.core.service.SupportedRankingPointsEventsService;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateRankingPointsEvents {

    private final SupportedRankingPointsEventsService supportedRankingPointsEventsService;
    private final RankingPointsEventsRepository repository;

    public UpdateRankingPointsEvents(SupportedRankingPointsEventsService supportedRankingPointsEventsService,
                                     RankingPointsEventsRepository repository) {
        Intrinsics.checkParameterIsNotNull(supportedRankingPointsEventsService, "supportedRankingPointsEventsService");
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.supportedRankingPointsEventsService = supportedRankingPointsEventsService;
        this.repository = repository;
    }

    /**
     * fromCallable defers the put to subscription, so the repository is written only after the
     * fetch has emitted its list. A throw from put fails the Completable.
     */
    private Completable savePointsEvents(final List<RankingPointsEvent> events) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public Object call() {
                savePoints();
                return Unit.INSTANCE;
            }

            public final void savePoints() {
                UpdateRankingPointsEvents.this.repository.put(events);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026ngPointsEvents)\n        }");
        return completable;
    }

    public final Completable invoke() {
        Completable completable = supportedRankingPointsEventsService.findSupportedRankingEvents()
                .flatMapCompletable(new Function() {
                    // The list is passed on as received, so an empty list is stored as an empty
                    // list rather than skipped.
                    public final Completable apply(List<RankingPointsEvent> rankingEvents) {
                        Intrinsics.checkParameterIsNotNull(rankingEvents, "rankingEvents");
                        return savePointsEvents(rankingEvents);
                    }

                    // Raw-type bridge to the typed overload
                    @Override
                    public Object apply(Object o) {
                        return apply((List<RankingPointsEvent>) o);
                    }
                })
                .onErrorResumeNext(ConfigurationExceptionMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(completable, "supportedRankingPointsEv\u2026nfigurationException()) }");
        return completable;
    }
}
