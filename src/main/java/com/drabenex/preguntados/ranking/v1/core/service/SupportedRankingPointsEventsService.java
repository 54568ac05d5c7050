/*
 * Delivers, asynchronously as one RxJava Single, the list of supported ranking points events.
 */
package com.drabenex.preguntados.ranking.v1.core.service;

import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import io.reactivex.Single;

import java.util.List;

public interface SupportedRankingPointsEventsService {

  Single<List<RankingPointsEvent>> findSupportedRankingEvents();
}
