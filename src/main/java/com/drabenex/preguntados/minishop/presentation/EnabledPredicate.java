/*
 * RxJava predicate that passes a Boolean through unchanged, so true items pass and false ones are
 * dropped; a null item fails the not-null check.
 */
package com.drabenex.preguntados.minishop.presentation;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class EnabledPredicate<T> implements Predicate {
    public static final EnabledPredicate INSTANCE = new EnabledPredicate();

    public final Boolean identity(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it;
    }

    @Override
    public boolean test(Object it) {
        return this.identity((Boolean)it).booleanValue();
    }
}
