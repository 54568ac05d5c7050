/*
 * Adapts the NewError action to Kotlin's Function1 so it can act as an Rx onError callback; invoke
 * casts its argument to Throwable and hands it to report.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.navigation;

import com.drabenex.preguntados.teamrush.v1.error.action.NewError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Forwards subscription errors to the NewError action.
final class ErrorReporter extends Lambda implements Function1 {
    final NewError newError;

    public final void report(Throwable it) {
        this.newError.invoke(it);
    }

    @Override
    public Object invoke(Object throwable) {
        report((Throwable) throwable);
        return Unit.INSTANCE;
    }

    ErrorReporter(NewError newError) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.newError = newError;
    }
}
