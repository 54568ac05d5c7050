/*
 * Lets a stream's filter keep only true values by returning each Boolean unchanged; a null element
 * throws in the null check before test can return.
 */
package com.drabenex.preguntados.minishop.presentation;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class BooleanTruthFilter implements Predicate {

    public static final BooleanTruthFilter INSTANCE = new BooleanTruthFilter();

    public final Boolean passThrough(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it;
    }

    @Override
    public boolean test(Object o) {
        // A non-Boolean element throws ClassCastException at this cast.
        Boolean value = (Boolean) o;
        this.passThrough(value);
        return value;
    }

    BooleanTruthFilter() {
    }
}
