/*
 * Adapts StatusFactory to an Rx Function so that a Single of StatusData can be mapped to a Status.
 */
package com.drabenex.preguntados.pet.infrastructure.service;

import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.infrastructure.factory.StatusFactory;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class StatusMapper<T, R> implements Function {
    public static final StatusMapper INSTANCE = new StatusMapper();

    public final Status apply(StatusData it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return StatusFactory.INSTANCE.createFrom(it);
    }

    @Override
    public Object apply(Object statusData) {
        // The untyped entry point casts its argument, so any value other than StatusData fails
        // here with a ClassCastException.
        return apply((StatusData) statusData);
    }
}
