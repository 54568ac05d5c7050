/*
 * Contract for looking up the supported ranking points events, delivered as one list in a Single.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;

import io.reactivex.Single;

import java.util.List;

public interface SupportedRankingPointsEventsService {
    Single<List<RankingPointsEvent>> findSupportedRankingEvents();
}
