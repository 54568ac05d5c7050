/*
 * Shared zero-argument Kotlin function that does nothing and returns Unit, for places that need a
 * Function0 but have no action to run.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpWithoutLivesAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpWithoutLivesAction INSTANCE = new NoOpWithoutLivesAction();

    NoOpWithoutLivesAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
