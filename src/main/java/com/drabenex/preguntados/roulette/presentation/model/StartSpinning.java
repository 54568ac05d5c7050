/*
 * Stateless RouletteEvent with one shared INSTANCE. It carries no data, unlike ShowBonus, so one
 * object serves every use.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StartSpinning extends RouletteEvent {
    public static final StartSpinning INSTANCE = new StartSpinning();

    private StartSpinning() {
        super((DefaultConstructorMarker) null);
    }
}
