/*
 * No-op completion callback for the stop subscription; invoke runs an empty body and returns Unit,
 * as the zero-argument Kotlin function type requires.
 */
package com.drabenex.preguntados.appsflyer.infrastructure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStopAction extends Lambda implements Function0 {
    /**
     * Stateless shared instance passed to subscribeBy in onActivityStopped.
     */
    public static final EmptyStopAction INSTANCE = new EmptyStopAction();

    EmptyStopAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }

    public final void invokeEmpty() {
    }
}
