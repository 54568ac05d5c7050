/*
 * Stateless NavigationEvent kept as one shared INSTANCE, so receivers can match it by identity or
 * by type.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CloseError extends NavigationEvent {
    public static final CloseError INSTANCE = new CloseError();

    private CloseError() {
        super((DefaultConstructorMarker) null);
    }
}
