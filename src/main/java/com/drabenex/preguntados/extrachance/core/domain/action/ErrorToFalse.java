/*
 * Maps any Throwable to false, so an Rx onErrorReturn step turns a failed stream into a false
 * value; the shared INSTANCE avoids allocating a mapper per use.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ErrorToFalse<T, R> implements Function {
    public static final ErrorToFalse INSTANCE = new ErrorToFalse();

    @Override
    public Object apply(Object it) {
        return Boolean.valueOf(alwaysFalse((Throwable) it));
    }

    public final boolean alwaysFalse(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return false;
    }
}
