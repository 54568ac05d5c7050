/*
 * Error callback for the ranking status subscription: it null-checks the Throwable and then drops
 * it, so the failure is neither rethrown nor reported here.
 */
package com.drabenex.preguntados.ranking.v2.presentation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpErrorHandler extends Lambda implements Function1 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    NoOpErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument fails this cast; the Unit return satisfies the Kotlin function
        // type.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
