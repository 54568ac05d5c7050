package com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts;

import k.a.c0;

public interface PlayerAttemptsService {

    /**
     * Attempts are looked up per game id, not per category.
     */
    c0<PlayerAttempts> get(String gameId);
}
