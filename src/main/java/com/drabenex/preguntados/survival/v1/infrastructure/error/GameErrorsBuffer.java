/*
 * Keeps one process-wide stream of game errors. get returns the current PublishSubject, and clear
 * replaces it with a fresh one.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.error;

import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class GameErrorsBuffer {
    public static final GameErrorsBuffer INSTANCE = new GameErrorsBuffer();
    private static PublishSubject<GameErrorHandler.GameErrorData> errorSubject = INSTANCE.createErrorSubject();

    private final PublishSubject<GameErrorHandler.GameErrorData> createErrorSubject() {
        return PublishSubject.create();
    }

    /**
     * Subjects already returned by get stay on the old stream and see nothing emitted after clear.
     * Only later get calls return the new one.
     */
    public final void clear() {
        errorSubject = this.createErrorSubject();
    }

    private GameErrorsBuffer() {
    }

    public final Subject<GameErrorHandler.GameErrorData> get() {
        return errorSubject;
    }
}
