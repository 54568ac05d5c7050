/*
 * Refreshes the supported ranking events. invoke asks SupportedRankingEventsService for the
 * current list and, once that Single succeeds, stores the list in SupportedEventRepository in
 * place of the old one. Nothing is fetched or stored until the returned Completable is subscribed.
 * A failed fetch reaches the subscriber as an error and leaves the repository unchanged.
 */
package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.core.repository.SupportedEventRepository;
import com.drabenex.preguntados.ranking.core.service.SupportedRankingEventsService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UpdateRankingEvents {
    private final SupportedRankingEventsService supportedRankingEventsService;
    final SupportedEventRepository supportedEventRepository;

    public UpdateRankingEvents(SupportedRankingEventsService supportedRankingEventsService, SupportedEventRepository repository) {
        Intrinsics.checkParameterIsNotNull(supportedRankingEventsService, "supportedRankingEventsService");
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.supportedRankingEventsService = supportedRankingEventsService;
        this.supportedEventRepository = repository;
    }

    final Completable updateEvents(List<RankingEvent> list) {
        // fromCallable defers the put until subscription and turns an exception thrown by put into
        // an error of the Completable.
        Completable completable = Completable.fromCallable(() -> {
            this.supportedEventRepository.put(list);
            return null;
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026(rankingEvents)\n        }");
        return completable;
    }

    public final Completable invoke() {
        Completable completable = this.supportedRankingEventsService.findSupportedRankingEvents().flatMapCompletable(rankingEvents -> updateEvents(rankingEvents));
        Intrinsics.checkExpressionValueIsNotNull(completable, "supportedRankingEventsSe\u2026(rankingEvents)\n        }");
        return completable;
    }
}
