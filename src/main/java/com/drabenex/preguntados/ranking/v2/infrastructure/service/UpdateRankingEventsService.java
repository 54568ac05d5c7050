/*
 * Refreshes the locally stored ranking configuration from the supported-events source. update()
 * builds a lazy Completable: once the events response arrives, the points repository is cleared,
 * the response's points events are stored, and then its classic-game cap is stored if one is
 * present. Each write is deferred in its own Completable and chained with andThen, so the cap is
 * written only after the events have been written. A failure at any stage is replaced by
 * ConfigurationException.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.event.cap.ClassicGameCap;
import com.drabenex.preguntados.ranking.v2.core.repository.ClassicGameCapRepository;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.v2.core.service.EventsResponse;
import com.drabenex.preguntados.ranking.v2.core.service.RankingEventsService;
import com.drabenex.preguntados.ranking.v2.core.service.SupportedRankingEventsService;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.Unit;

public final class UpdateRankingEventsService implements RankingEventsService {

    /**
     * Source of the events response; it must emit a value before anything is cleared or written.
     */
    private final SupportedRankingEventsService supportedRankingEventsService;
    private final RankingPointsEventsRepository pointsRepository;
    private final ClassicGameCapRepository classicGameCapRepository;

    public UpdateRankingEventsService(SupportedRankingEventsService supportedRankingEventsService, RankingPointsEventsRepository pointsRepository, ClassicGameCapRepository classicGameCapRepository) {
        this.supportedRankingEventsService = supportedRankingEventsService;
        this.pointsRepository = pointsRepository;
        this.classicGameCapRepository = classicGameCapRepository;
    }

    /**
     * Nothing runs until the returned Completable is subscribed; each subscription fetches and
     * rewrites everything again.
     */
    @Override
    public Completable update() {
        Completable completable =
                supportedRankingEventsService.findSupportedRankingEvents().flatMapCompletable(new Function<EventsResponse, CompletableSource>() {
                    @Override
                    public final Completable apply(EventsResponse eventsResponse) {
                        // clean() runs as soon as the response arrives, before the put below is
                        // subscribed, so if the later writes fail the repository stays empty.
                        pointsRepository.clean();
                        return rankingPointsEventsCompletable(eventsResponse.getEvents())
                                .andThen(classicGameCapResponseCompletable(eventsResponse));
                    }
                }).onErrorResumeNext(ConfigurationErrorMapper.INSTANCE);
        return completable;
    }

    /**
     * Returns an already-completed Completable when the response has no cap, so the andThen chain
     * in update() still completes normally.
     */
    private CompletableSource classicGameCapResponseCompletable(EventsResponse response) {
        Completable completable;
        ClassicGameCap classicGameCap = response.getClassicGameCap();
        if (classicGameCap != null) {
            completable = classicGameCapCompletable(classicGameCap);
            if (completable != null) {
                return completable;
            }
        }
        completable = Completable.complete();
        return completable;
    }

    private Completable classicGameCapCompletable(ClassicGameCap classicGameCap) {
        // fromCallable defers the put until subscription, and an exception from the repository
        // becomes an onError signal rather than being thrown to the caller.
        return Completable.fromCallable(new Callable<Object>() {
            public final void putClassicGameCap() {
                classicGameCapRepository.put(classicGameCap);
            }

            @Override
            public Object call() {
                putClassicGameCap();
                // The returned value is ignored by Completable; only normal completion or an
                // exception matters.
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Stores the whole list in one put call when subscribed; an empty list is passed through
     * unchanged.
     */
    private Completable rankingPointsEventsCompletable(List<RankingPointsEvent> rankingPointsEvents) {
        Completable completable = Completable.fromCallable(new Callable<Object>() {
            public final void putRankingPointsEvents() {
                pointsRepository.put(rankingPointsEvents);
            }

            @Override
            public Object call() {
                putRankingPointsEvents();
                return Unit.INSTANCE;
            }
        });
        return completable;
    }
}
