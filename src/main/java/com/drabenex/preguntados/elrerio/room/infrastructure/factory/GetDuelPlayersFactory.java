package com.drabenex.preguntados.elrerio.room.infrastructure.factory;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.room.core.domain.GetDuelPlayers;

public final class GetDuelPlayersFactory {
    public static final GetDuelPlayersFactory INSTANCE = new GetDuelPlayersFactory();

    private GetDuelPlayersFactory() {
    }

    /**
     * Each call builds a new GetDuelPlayers, but the event bus and the session provider come from
     * the shared ElreRioModule instance.
     */
    public final GetDuelPlayers create() {
        return new GetDuelPlayers(
                ElreRioModule.Companion.getInstance().provideRoomEventBus(),
                ElreRioModule.Companion.getInstance().provideSessionDataProvider());
    }
}
