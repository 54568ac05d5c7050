/*
 * Builds the tag step of IsSecondChanceVersionTwoEnabled inside Single.defer, so
 * GetSecondChanceTag.invoke() runs only when that step is subscribed. It yields true when the
 * returned tag is not blank.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

final class TagEnabledCheck<V> implements Callable {

    public final Single<Boolean> check() {
        return this.enabled.getSecondChanceTag.invoke().map((Function)NonBlankPredicate.INSTANCE);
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
