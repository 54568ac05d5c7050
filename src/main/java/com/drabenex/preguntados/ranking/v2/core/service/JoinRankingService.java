package com.drabenex.preguntados.ranking.v2.core.service;

import k.a.b;

public interface JoinRankingService {

    /**
     * Takes no arguments, so the player is not passed in.
     */
    b joinRanking();
}
