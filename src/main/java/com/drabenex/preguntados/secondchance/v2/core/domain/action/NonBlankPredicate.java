/*
 * Maps the tag from GetSecondChanceTag to a Boolean for TagEnabledCheck. Any tag that passes
 * TagFilter contains SECOND-CHANCE-, so in practice only the emptyTag fallback maps to false.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class NonBlankPredicate<T, R> implements Function<T, R> {

    public static final NonBlankPredicate INSTANCE;

    public final boolean isNotBlank(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !StringsKt.isBlank(it);
    }

    @Override
    public Object apply(Object o) {
        return this.isNotBlank((String)o);
    }

    static {
        INSTANCE = new NonBlankPredicate();
    }
}
