/*
 * Predicate that passes only SelectionUpdated events to observeSelectionUpdated subscribers. It
 * holds no state, so one shared INSTANCE serves every stream.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class SelectionUpdatedFilter implements Predicate<DomainEvent> {

    public static final SelectionUpdatedFilter INSTANCE = new SelectionUpdatedFilter();

    @Override
    public final boolean test(DomainEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it instanceof SelectionUpdated;
    }

}
