/*
 * Narrows a Single<Boolean> to a Maybe that emits only when the value is true and completes empty
 * when it is false.
 */
package com.drabenex.preguntados.minishop.presentation;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class MiniShopViewPresenterKt {

    static final Maybe<Boolean> filterEnabled(Single<Boolean> single) {
        Maybe<Boolean> maybe = single.filter(BooleanTruthFilter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(maybe, "filter { it }");
        return maybe;
    }
}
