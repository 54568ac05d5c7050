package com.drabenex.preguntados.ranking.v2.core.service;

import k.a.c0;

public interface SupportedRankingEventsService {

    /**
     * Returns an EventsResponse, not a list of Events constants.
     */
    c0<EventsResponse> findSupportedRankingEvents();
}
