/*
 * Kotlin function object used as the error callback when joining and then reloading the ranking
 * status; it takes the Throwable, asserts that it is non-null, and discards it.
 */
package com.drabenex.preguntados.ranking.v1.presentation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class JoinErrorIgnorer extends Lambda implements Function1 {

    public static final JoinErrorIgnorer INSTANCE = new JoinErrorIgnorer();

    @Override
    public Object invoke(Object p1) {
        ignore((Throwable) p1);
        return Unit.INSTANCE;
    }

    JoinErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
