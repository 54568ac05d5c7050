/*
 * Predicate that lets only SelectionFinished events through the bus stream. It holds no state, so
 * observeSelectionFinished reuses the single INSTANCE on every call.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class SelectionFinishedFilter implements Predicate<DomainEvent> {

    public static final SelectionFinishedFilter INSTANCE = new SelectionFinishedFilter();

    @Override
    public final boolean test(DomainEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it instanceof SelectionFinished;
    }

}
