/*
 * Error callback for the start subscription; it drops the Throwable after a not-null check and
 * returns Unit, as the one-argument Kotlin function type requires.
 */
package com.drabenex.preguntados.appsflyer.infrastructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreStartError extends Lambda implements Function1 {
    public static final IgnoreStartError INSTANCE = new IgnoreStartError();

    IgnoreStartError() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        // Casts the raw argument to Throwable, so any other type throws ClassCastException.
        handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable ex) {
        // A null error makes this check throw; any other error is discarded without logging.
        Intrinsics.checkParameterIsNotNull(ex, "it");
    }
}
