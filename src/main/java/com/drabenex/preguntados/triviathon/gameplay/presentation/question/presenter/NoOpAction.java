/*
 * Shared completion callback that does nothing, used where only a stream's error needs handling,
 * as in useSecondChance.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.functions.Action;
final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    @Override
    public final void run() {
    }
}
