/*
 * Fetches the supported ranking events once, as an RxJava Single.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

import io.reactivex.Single;

public interface SupportedRankingEventsService {

    Single<EventsResponse> findSupportedRankingEvents();
}
