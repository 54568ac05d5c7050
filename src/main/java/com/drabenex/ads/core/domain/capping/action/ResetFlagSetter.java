/*
 * No-argument callback handed to display metrics checks; each invocation sets the shared
 * BooleanRef to true, so the caller can see afterwards that a reset was signalled.
 */
package com.drabenex.ads.core.domain.capping.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

final class ResetFlagSetter extends Lambda implements Function0 {
    final Ref.BooleanRef reset;

    @Override
    public Object invoke() {
        markReset();
        return Unit.INSTANCE;
    }

    public final void markReset() {
        reset.element = true;
    }

    ResetFlagSetter(Ref.BooleanRef reset) {
        super(0);
        this.reset = reset;
    }
}
