/*
 * Combines two Booleans with logical AND. IsExtraChanceEnabled.invoke passes the extra-chance
 * toggle value first and the result of isExtraChanceAvailable second, so the answer is true only
 * when both are true.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class IsExtraChanceEnabled$EnabledAndNotDeprecated<T1, T2, R> implements BiFunction {
    public static final IsExtraChanceEnabled$EnabledAndNotDeprecated INSTANCE = new IsExtraChanceEnabled$EnabledAndNotDeprecated();

    IsExtraChanceEnabled$EnabledAndNotDeprecated() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((Boolean) o, (Boolean) o1);
    }

    public final boolean apply(Boolean enabled, Boolean notDeprecated) {
        Intrinsics.checkParameterIsNotNull(enabled, "enabled");
        Intrinsics.checkParameterIsNotNull(notDeprecated, "notDeprecated");
        return enabled.booleanValue() && notDeprecated.booleanValue();
    }
}
