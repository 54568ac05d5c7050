package com.drabenex.preguntados.teamrush.v1.presentation.navigation;

import com.drabenex.preguntados.teamrush.v1.error.action.NewError;

import g.g0.c.b_2;
import g.g0.d.n;
import g.y;

// Forwards subscription errors to the NewError action.
final class ErrorReporter extends n implements b_2 {
    final NewError newError;

    public final void report(Throwable it) {
        this.newError.invoke(it);
    }

    @Override
    public Object invoke(Object o) {
        // The cast assumes only Throwables arrive; any other argument raises ClassCastException.
        report((Throwable) o);
        return y.a;
    }

    ErrorReporter(NewError newError) {
        super(1);
        this.newError = newError;
    }
}
