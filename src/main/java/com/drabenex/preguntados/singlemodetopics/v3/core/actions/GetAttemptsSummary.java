/*
 * Use case exposing the player's attempts as a Single taken directly from PlayerAttemptsService.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttemptsService;

import io.reactivex.Single;

public final class GetAttemptsSummary {
    private final PlayerAttemptsService playerAttemptsService;

    public GetAttemptsSummary(PlayerAttemptsService playerAttemptsService) {
        this.playerAttemptsService = playerAttemptsService;
    }

    /**
     * Nothing is cached here: each invoke calls the service again, and its Single is returned
     * unchanged.
     */
    public final Single<PlayerAttempts> invoke() {
        return playerAttemptsService.get();
    }
}
