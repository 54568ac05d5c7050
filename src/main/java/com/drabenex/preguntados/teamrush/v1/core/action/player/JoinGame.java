package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameConnectionService;

import f.b.b_2;
import f.b.j0.f_2;

import g.g0.d.m;

public final class JoinGame {

    private final GameConnectionService gameConnectionService;
    private final ConnectionIdRepository connectionIdRepository;

    public JoinGame(GameConnectionService gameConnectionService, ConnectionIdRepository connectionIdRepository) {
        m.b(gameConnectionService, "gameConnectionService");
        m.b(connectionIdRepository, "connectionIdRepository");
        this.gameConnectionService = gameConnectionService;
        this.connectionIdRepository = connectionIdRepository;
    }

    /**
     * The stored connection id is cleared right away, before connecting, so an id from an earlier
     * session does not outlive a new join even when this connection fails.
     */
    public final b_2 invoke() {
        connectionIdRepository.clean();
        // A failed connection attempt is followed by a disconnect.
        b_2 connect = gameConnectionService.connect()
                .a(new f_2<Throwable>() {
                    @Override public final void accept(
                            Throwable it) {
                        // The value disconnect() returns is discarded here, so this handler does
                        // not wait on it.
                        gameConnectionService.disconnect();
                    }
                });
        m.a(connect, "gameConnectionService.co…ionService.disconnect() }");
        return connect;
    }
}
