package com.drabenex.preguntados.appsflyer.infrastructure;

import g.Unit;
import g.f0.c.Function0;
import g.f0.d.Lambda;

/**
 * Completion callback for the start subscription; it does nothing.
 */
final class EmptyStartAction extends Lambda implements Function0 {
    public static final EmptyStartAction INSTANCE = new EmptyStartAction();

    EmptyStartAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeEmpty();
        return Unit.a;
    }

    public final void invokeEmpty() {
    }
}
