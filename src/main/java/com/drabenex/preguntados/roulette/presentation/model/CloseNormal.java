/*
 * Stateless NavigationEvent with one shared INSTANCE. The private constructor stops other copies,
 * so an identity comparison is enough.
 */
package com.drabenex.preguntados.roulette.presentation.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CloseNormal extends NavigationEvent {
    public static final CloseNormal INSTANCE = new CloseNormal();

    private CloseNormal() {
        super((DefaultConstructorMarker) null);
    }
}
