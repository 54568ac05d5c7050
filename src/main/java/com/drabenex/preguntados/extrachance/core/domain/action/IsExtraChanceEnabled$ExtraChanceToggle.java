/*
 * Maps the extra-chance feature Toggle to its enabled flag.
 * IsExtraChanceEnabled.isExtraChanceEnabled uses the shared INSTANCE to produce the first input of
 * the final AND.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$ExtraChanceToggle<T, R> implements Function<T, R> {
    public static final IsExtraChanceEnabled$ExtraChanceToggle INSTANCE = new IsExtraChanceEnabled$ExtraChanceToggle();

    IsExtraChanceEnabled$ExtraChanceToggle() {
    }

    @Override
    public Object apply(Object o) {
        return apply((Toggle) o);
    }

    public final boolean apply(Toggle it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isEnabled();
    }
}
