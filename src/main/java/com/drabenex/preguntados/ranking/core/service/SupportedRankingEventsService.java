/*
 * Source of the ranking events the game supports, delivered asynchronously as one list.
 */
package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.core.domain.event.RankingEvent;

import io.reactivex.Single;

import java.util.List;

public interface SupportedRankingEventsService {
    Single<List<RankingEvent>> findSupportedRankingEvents();
}
