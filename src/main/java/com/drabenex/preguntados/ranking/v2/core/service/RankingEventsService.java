package com.drabenex.preguntados.ranking.v2.core.service;

import k.a.b;

public interface RankingEventsService {

    /**
     * Takes no arguments and returns no event data.
     */
    b update();
}
