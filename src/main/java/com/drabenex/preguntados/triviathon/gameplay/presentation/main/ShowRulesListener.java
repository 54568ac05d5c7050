/*
 * Invoked once per Unit event, it asks the coordinator to show the rules screen and returns Unit;
 * it is the observer that TriviathonCoordinator.DefaultImpls.bindLobby attaches to the lobby's
 * info-button events.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowRulesListener extends Lambda implements Function1 {
    final TriviathonCoordinator coordinator;

    ShowRulesListener(TriviathonCoordinator triviathonCoordinator) {
        super(1);
        coordinator = triviathonCoordinator;
    }

    public final void handle(@NonNull Unit it) {
        coordinator.showRules();
    }

    @Override
    public Object invoke(Object it) {
        handle((Unit) it);
        return Unit.INSTANCE;
    }
}
