/*
 * Contract for refreshing ranking points events, with completion or failure reported through a
 * Completable.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import io.reactivex.Completable;

public interface RankingPointsEventsService {

    Completable update();
}
