/*
 * Stateless ButtonState held as one shared INSTANCE. It has no fields, so the type alone carries
 * the meaning.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EnabledButtonState extends ButtonState {
    public static final EnabledButtonState INSTANCE = new EnabledButtonState();

    private EnabledButtonState() {
        super((DefaultConstructorMarker) null);
    }
}
