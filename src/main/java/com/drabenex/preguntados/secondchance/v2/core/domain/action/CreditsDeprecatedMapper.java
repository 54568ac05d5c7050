/*
 * Turns the IS_CREDITS_DEPRECATED toggle into its enabled flag for isCreditsDeprecated. It has the
 * same logic as EnabledToggleMapper, and its stateless INSTANCE is shared.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class CreditsDeprecatedMapper<T, R> implements Function<T, R> {

    public static final CreditsDeprecatedMapper INSTANCE;

    public final boolean isToggleEnabled(Toggle it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isEnabled();
    }

    @Override
    public Object apply(Object o) {
        return this.isToggleEnabled((Toggle)o);
    }

    static {
        INSTANCE = new CreditsDeprecatedMapper();
    }
}
