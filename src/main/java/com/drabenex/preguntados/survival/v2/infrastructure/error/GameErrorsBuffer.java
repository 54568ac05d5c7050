/*
 * Holds one process-wide stream of game error data that producers and listeners reach through get,
 * and clear swaps in a fresh stream.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error;

import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class GameErrorsBuffer {

    public static final GameErrorsBuffer INSTANCE = new GameErrorsBuffer();

    /**
     * This initializer uses INSTANCE, so it must stay below the INSTANCE field, which is set up
     * first.
     */
    private static PublishSubject<GameErrorHandler.GameErrorData> gameErrorSubject = INSTANCE.createSubject();

    private GameErrorsBuffer() {
    }

    private PublishSubject<GameErrorHandler.GameErrorData> createSubject() {
        return PublishSubject.create();
    }

    public final void clear() {
        // Subscribers to the old subject receive nothing published after this point, so callers
        // must call get again after clear.
        gameErrorSubject = createSubject();
    }

    public final Subject<GameErrorHandler.GameErrorData> get() {
        return gameErrorSubject;
    }
}
