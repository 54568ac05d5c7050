/*
 * Singleton error callback for the ranking refresh subscription: invoke casts its argument to
 * Throwable, fails fast on null through the Kotlin check, and otherwise drops the error, returning
 * Unit.
 */
package com.drabenex.preguntados.ranking.v1.presentation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RefreshErrorIgnorer extends Lambda implements Function1 {

    public static final RefreshErrorIgnorer INSTANCE = new RefreshErrorIgnorer();

    @Override
    public Object invoke(Object p1) {
        ignore((Throwable) p1);
        return Unit.INSTANCE;
    }

    RefreshErrorIgnorer() {
        super(1);
    }

    public final void ignore(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
