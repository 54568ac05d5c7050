/*
 * Adapts a one-argument Kotlin function to the coordinator: each Unit event it receives makes the
 * coordinator dismiss the collect-reward dialog, and it returns Unit.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DismissCollectListener extends Lambda implements Function1 {
    final TriviathonCoordinator coordinator;

    DismissCollectListener(TriviathonCoordinator triviathonCoordinator) {
        super(1);
        coordinator = triviathonCoordinator;
    }

    /**
     * The Unit argument carries no data; only the arrival of the event matters.
     */
    public final void handle(@NonNull Unit it) {
        coordinator.dismissCollect();
    }

    @Override
    public Object invoke(Object it) {
        handle((Unit) it);
        return Unit.INSTANCE;
    }
}
