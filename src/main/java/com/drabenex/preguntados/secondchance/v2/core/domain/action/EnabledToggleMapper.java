/*
 * Reads the enabled flag of the IS_SECOND_CHANCE_V2_ENABLED toggle for
 * isSecondChanceToggleEnabled, the first gate of IsSecondChanceVersionTwoEnabled.invoke(). Its
 * stateless INSTANCE is shared.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class EnabledToggleMapper<T, R> implements Function<T, R> {

    public static final EnabledToggleMapper INSTANCE;

    public final boolean isToggleEnabled(Toggle it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEnabled();
    }

    @Override
    public Object apply(Object toggle) {
        return this.isToggleEnabled((Toggle)toggle);
    }

    static {
        INSTANCE = new EnabledToggleMapper();
    }
}
