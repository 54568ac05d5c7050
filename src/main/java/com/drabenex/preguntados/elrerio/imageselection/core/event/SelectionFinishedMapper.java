/*
 * Casts a bus event to SelectionFinished. It relies on SelectionFinishedFilter running first,
 * because any other event type would throw ClassCastException here.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SelectionFinishedMapper implements Function<DomainEvent, SelectionFinished> {

    public static final SelectionFinishedMapper INSTANCE = new SelectionFinishedMapper();

    @Override
    public final SelectionFinished apply(DomainEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return (SelectionFinished)it;
    }

}
