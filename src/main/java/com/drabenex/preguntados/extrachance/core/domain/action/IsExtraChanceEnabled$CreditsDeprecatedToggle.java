/*
 * Maps the credits-deprecated Toggle to its enabled flag. IsExtraChanceEnabled.isCreditsDeprecated
 * applies the shared INSTANCE, so true means credits are treated as deprecated.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$CreditsDeprecatedToggle<T, R> implements Function<T, R> {
    public static final IsExtraChanceEnabled$CreditsDeprecatedToggle INSTANCE = new IsExtraChanceEnabled$CreditsDeprecatedToggle();

    IsExtraChanceEnabled$CreditsDeprecatedToggle() {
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
