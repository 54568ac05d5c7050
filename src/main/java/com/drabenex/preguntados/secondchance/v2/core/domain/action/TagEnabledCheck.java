package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.ae;
import c.b.d.g_2;

import java.util.concurrent.Callable;

final class TagEnabledCheck<V> implements Callable {

    public final ae<Boolean> check() {
        // A blank tag, including the empty fallback from GetSecondChanceTag, becomes false and
        // keeps v2 disabled.
        ae result = this.enabled.getSecondChanceTag.invoke().c((g_2)NonBlankPredicate.INSTANCE);
        return result;
    }

    @Override
    public Object call() {
        return this.check();
    }

    final IsSecondChanceVersionTwoEnabled enabled;

    TagEnabledCheck(IsSecondChanceVersionTwoEnabled enabled) {
        this.enabled = enabled;
    }
}
