/*
 * Keeps one process-wide RxJava PublishSubject of game error data behind a singleton. Producers
 * and subscribers reach it through get(), and clear() swaps in a new subject; errors emitted
 * before someone subscribes are not replayed to them.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.error;

import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class GameErrorsBuffer {

    public static final GameErrorsBuffer INSTANCE;

    private static PublishSubject<GameErrorHandler.GameErrorData> gameErrorSubject;

    private GameErrorsBuffer() { }

    private final PublishSubject<GameErrorHandler.GameErrorData> createGameErrorSubject() {
        return PublishSubject.create();
    }

    public final void clear() {
        // Replaces rather than completes the subject, so holders of the old one get no further
        // errors and must call get() again.
        gameErrorSubject = createGameErrorSubject();
    }

    public final Subject<GameErrorHandler.GameErrorData> get() {
        return gameErrorSubject;
    }

    static {
        GameErrorsBuffer gameErrorsBuffer = new GameErrorsBuffer();
        INSTANCE = gameErrorsBuffer;
        // This runs after INSTANCE is set because creating the subject goes through an instance
        // method.
        gameErrorSubject = INSTANCE.createGameErrorSubject();
    }
}
