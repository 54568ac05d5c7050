/*
 * Refreshes the stored ranking points events. It first fetches the supported list, then writes
 * that list into the repository. An error from either step goes to ConfigurationErrorMapper
 * through onErrorResumeNext, and the mapper decides what the returned Completable does.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.v2.core.service.RankingPointsEventsService;
import com.drabenex.preguntados.ranking.v2.core.service.SupportedRankingPointsEventsService;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateRankingPointsEventsService implements RankingPointsEventsService {

    private final SupportedRankingPointsEventsService supportedRankingPointsEventsService;

    private final RankingPointsEventsRepository repository;

    public UpdateRankingPointsEventsService(SupportedRankingPointsEventsService supportedRankingPointsEventsService,
            RankingPointsEventsRepository repository) {
        this.supportedRankingPointsEventsService = supportedRankingPointsEventsService;
        this.repository = repository;
    }

    @Override
    public Completable update() {
        // flatMapCompletable stores the list only after the fetch succeeds, so a failed fetch
        // leaves the repository untouched.
        Completable completable = supportedRankingPointsEventsService.findSupportedRankingEvents().flatMapCompletable(
                new Function<List<RankingPointsEvent>, Completable>() {
                    @Override
                    public final Completable apply(List<RankingPointsEvent> rankingEvents) {
                        return storeEvents(rankingEvents);
                    }
                }).onErrorResumeNext(ConfigurationErrorMapper.INSTANCE);
        return completable;
    }

    private final Completable storeEvents(final List<RankingPointsEvent> rankingPointsEvents) {
        // fromCallable runs put only on subscription, and an exception thrown by put becomes an
        // error that reaches the error mapper.
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                repository.put(rankingPointsEvents);
                // Callable needs a return value, and the Completable discards it.
                return Unit.INSTANCE;
            }
        });
        return completable;
    }
}
