/*
 * Stateless ButtonState available as a single INSTANCE. It is built once through the base class's
 * marker constructor with a null marker.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingButtonState extends ButtonState {
    public static final LoadingButtonState INSTANCE = new LoadingButtonState();

    private LoadingButtonState() {
        super((DefaultConstructorMarker) null);
    }
}
