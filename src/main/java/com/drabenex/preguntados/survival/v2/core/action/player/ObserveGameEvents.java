/*
 * Gives callers the stream of game change events by forwarding the GameChangeEvents source without
 * filtering or mapping it.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;

import io.reactivex.Observable;

public final class ObserveGameEvents {

    private final GameChangeEvents gameChangeEvents;

    public ObserveGameEvents(GameChangeEvents gameChangeEvents) {
        this.gameChangeEvents = gameChangeEvents;
    }

    /**
     * Each call asks the source for its Observable again, and nothing is cached here.
     */
    public final Observable<GameChangeEvent> invoke() {
        return this.gameChangeEvents.observe();
    }
}
