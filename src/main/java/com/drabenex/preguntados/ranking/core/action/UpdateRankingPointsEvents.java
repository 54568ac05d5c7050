/*
 * Refreshes the stored list of ranking-points events. It asks the supported-events service for the
 * current list, writes that list to the repository, and returns the whole step as one lazy
 * Completable that does nothing until it is subscribed. Any failure, from the lookup or from the
 * write, surfaces as ConfigurationException.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.core.service.SupportedRankingPointsEventsService;

import io.reactivex.Completable;

import kotlin.Unit;

import java.util.List;

public final class UpdateRankingPointsEvents {
    private final SupportedRankingPointsEventsService supportedRankingPointsEventsService;
    private final RankingPointsEventsRepository repository;

    public UpdateRankingPointsEvents(SupportedRankingPointsEventsService supportedRankingPointsEventsService,
                                     RankingPointsEventsRepository repository) {
        this.supportedRankingPointsEventsService = supportedRankingPointsEventsService;
        this.repository = repository;
    }

    private Completable saveRankingPointsEvents(final List<RankingPointsEvent> rankingPointsEvents) {
        // fromCallable delays the repository write until subscription and turns an exception from
        // put into an error of the Completable. The returned Unit is ignored.
        Completable completable = Completable.fromCallable(() -> {
            repository.put(rankingPointsEvents);
            return Unit.INSTANCE;
        });
        return completable;
    }

    public Completable invoke() {
        // onErrorResumeNext comes after flatMapCompletable, so it replaces write errors as well as
        // lookup errors.
        Completable completable = supportedRankingPointsEventsService.findSupportedRankingEvents()
                .flatMapCompletable(rankingEvents -> {
                    return saveRankingPointsEvents(rankingEvents);
                })
                .onErrorResumeNext(ConfigurationFallback.INSTANCE);
        return completable;
    }
}
