/*
 * Passes on every game change event from the shared event source without filtering.
 * ObserveRoomStatusChange reads the same source but keeps only NEW_ROOM_STATUS.
 */
package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

import io.reactivex.Observable;

public final class ObserveGameEvents {

    private final GameChangeEvents gameChangeEvents;

    public ObserveGameEvents(GameChangeEvents gameChangeEvents) {
        this.gameChangeEvents = gameChangeEvents;
    }

    public final Observable<GameChangeEvent> invoke() {
        return gameChangeEvents.observe();
    }

}
