/*
 * A shared do-nothing Kotlin function returning Unit; HeaderViewModel passes it to subscribeBy as
 * the completion handler.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        // The argument 0 is the Kotlin Lambda arity: no parameters.
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Unit invoke() {
        noop();
        return Unit.INSTANCE;
    }
}
