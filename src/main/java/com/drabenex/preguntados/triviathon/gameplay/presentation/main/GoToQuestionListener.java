/*
 * Forwards each Game it is invoked with to the coordinator's goToQuestion, so that starting a game
 * opens its question screen; it keeps the coordinator passed at construction.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GoToQuestionListener extends Lambda<Unit> implements Function1<Game, Unit> {
    final TriviathonCoordinator coordinator;

    GoToQuestionListener(TriviathonCoordinator triviathonCoordinator) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.coordinator = triviathonCoordinator;
    }

    public final void handle(@NonNull Game it) {
        this.coordinator.goToQuestion(it);
    }

    @Override
    public Unit invoke(Game it) {
        handle(it);
        return Unit.INSTANCE;
    }
}
