/*
 * A shared zero-argument Kotlin function object: invoke calls an empty method and returns Unit.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Action of the alert's positive button; it does nothing.
final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    NoOpAction() {
        // The arity passed to Lambda is 0, matching Function0's argument-less invoke.
        super(0);
    }
}
