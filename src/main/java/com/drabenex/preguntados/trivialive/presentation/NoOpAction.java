/*
 * Shared completion action that does nothing; answerQuestion needs no step on success beyond the
 * WAITING_RESULT state it sets on subscribe.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class NoOpAction implements io.reactivex.functions.Action {

    public static final NoOpAction INSTANCE;

    @Override
    public final void run() {
    }

    static {
        NoOpAction instance = new NoOpAction();
        INSTANCE = instance;
    }
}
