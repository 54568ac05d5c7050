/*
 * Use case that returns the player's attempts as a Single by delegating straight to
 * PlayerAttemptsService, with no caching or transformation of its own.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.actions;

import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttemptsService;

import io.reactivex.Single;

public final class GetAttemptsSummary {

    private final PlayerAttemptsService playerAttemptsService;

    public GetAttemptsSummary(PlayerAttemptsService playerAttemptsService) {
        this.playerAttemptsService = playerAttemptsService;
    }

    public final Single<PlayerAttempts> invoke() {
        return this.playerAttemptsService.get();
    }
}
