/*
 * Starts a round by storing a fresh Game, blocking the calling thread until the save finishes, and
 * then announcing COUNTDOWN. Observers that read the game when that event arrives find the newly
 * stored one.
 */
package com.drabenex.preguntados.survival.v1.core.action.server;

import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

public final class Countdown {
    private final GameChangeEvents gameChangeEvents;
    private final GameRepository gameRepository;

    public Countdown(GameChangeEvents gameChangeEvents, GameRepository gameRepository) {
        this.gameChangeEvents = gameChangeEvents;
        this.gameRepository = gameRepository;
    }

    public final void invoke() {
        // If put fails, blockingAwait rethrows the error and the COUNTDOWN event is never sent.
        gameRepository.put(new Game()).blockingAwait();
        gameChangeEvents.notify(GameChangeEvent.COUNTDOWN);
    }
}
