package com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts;

import e.b.a0;

public interface PlayerAttemptsService {
    /**
     * Looks up attempts for the given user id.
     */
    a0<PlayerAttempts> get(String userId);
}
