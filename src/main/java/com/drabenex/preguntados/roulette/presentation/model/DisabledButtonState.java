/*
 * Stateless ButtonState held as one shared INSTANCE. The private constructor means every reference
 * points at the same object.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisabledButtonState extends ButtonState {
    public static final DisabledButtonState INSTANCE = new DisabledButtonState();

    private DisabledButtonState() {
        super((DefaultConstructorMarker) null);
    }
}
