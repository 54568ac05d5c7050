/*
 * Shared zero-argument Kotlin function that does nothing and returns Unit. PiggyBankFragment
 * passes its single instance as the purchase-error dialog's button action.
 */
package com.drabenex.piggybank.presentation.minishop.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    private final void doNothing() {}

    NoOpAction() {
        // Arity 0 matches the Function0 contract this lambda implements.
        super(0);
    }
}
