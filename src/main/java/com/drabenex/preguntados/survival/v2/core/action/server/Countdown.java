/*
 * Starts play by storing a brand-new Game and then broadcasting a COUNTDOWN event to listeners.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;

public final class Countdown {

    private final GameChangeEvents gameChangeEvents;
    private final GameRepository gameRepository;

    public Countdown(GameChangeEvents gameChangeEvents, GameRepository gameRepository) {
        this.gameChangeEvents = gameChangeEvents;
        this.gameRepository = gameRepository;
    }

    public final void invoke() {
        this.gameRepository.put(new Game()).c();
        // The event is sent after the put call, so COUNTDOWN handlers run once the new game has
        // been handed to the repository.
        this.gameChangeEvents.notify(GameChangeEvent.COUNTDOWN);
    }
}
