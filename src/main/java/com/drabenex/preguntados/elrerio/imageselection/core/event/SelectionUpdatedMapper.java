/*
 * Casts an event to SelectionUpdated once SelectionUpdatedFilter has passed it. Given any other
 * DomainEvent, the cast throws ClassCastException.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SelectionUpdatedMapper implements Function<DomainEvent, SelectionUpdated> {

    public static final SelectionUpdatedMapper INSTANCE = new SelectionUpdatedMapper();

    @Override
    public final SelectionUpdated apply(DomainEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return (SelectionUpdated)it;
    }

}
