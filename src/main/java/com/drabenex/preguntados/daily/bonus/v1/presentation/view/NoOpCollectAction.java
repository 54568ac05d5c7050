/*
 * Shared callback that does nothing. It is passed to showAsCollected for bonuses already
 * collected, so the view updates without scheduling a dismissal.
 */
package com.drabenex.preguntados.daily.bonus.v1.presentation.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpCollectAction extends Lambda implements Function0 {
    public static final NoOpCollectAction INSTANCE = new NoOpCollectAction();

    public final void noOp() {
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    NoOpCollectAction() {
        super(0);
    }
}
