/*
 * Triggers a ranking events update, reported through an RxJava Completable.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import io.reactivex.Completable;

public interface RankingEventsService {

    Completable update();
}
