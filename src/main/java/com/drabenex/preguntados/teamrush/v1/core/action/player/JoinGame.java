/*
 * Starts a game connection. It clears the stored connection id, then returns the service's connect
 * Completable with a side effect that fires a disconnect if connecting fails.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameConnectionService;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class JoinGame {

    private final GameConnectionService gameConnectionService;
    private final ConnectionIdRepository connectionIdRepository;

    public JoinGame(GameConnectionService gameConnectionService, ConnectionIdRepository connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(gameConnectionService, "gameConnectionService");
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "connectionIdRepository");
        this.gameConnectionService = gameConnectionService;
        this.connectionIdRepository = connectionIdRepository;
    }

    public final Completable invoke() {
        // Runs eagerly when invoke is called, not on subscription, so the id is cleared even if
        // the returned Completable is never subscribed.
        connectionIdRepository.clean();
        // A failed connection attempt is followed by a disconnect.
        Completable connect = gameConnectionService.connect()
                .doOnError(new Consumer<Throwable>() {
                    // Any disconnect error is swallowed by onErrorComplete. The connect error
                    // itself still reaches the subscriber, because doOnError only observes it and
                    // does not replace it.
                    @Override public final void accept(
                            Throwable it) {
                        // The disconnect is subscribed to here without blocking, so this handler
                        // does not wait on it.
                        gameConnectionService.disconnect().onErrorComplete().subscribe();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(connect, "gameConnectionService.co…ionService.disconnect() }");
        return connect;
    }
}
