/*
 * Declares a lookup that emits the list of supported ranking points events as one Single.
 */
package com.drabenex.preguntados.ranking.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import io.reactivex.Single;

import java.util.List;

public interface SupportedRankingPointsEventsService {

    Single<List<RankingPointsEvent>> findSupportedRankingEvents();
}
