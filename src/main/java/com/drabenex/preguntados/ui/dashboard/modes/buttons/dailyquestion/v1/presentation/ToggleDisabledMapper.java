/*
 * A stateless mapper, shared through INSTANCE, that turns the v2 daily question toggle into true
 * when it is off. CombinedEnabledMapper then joins that result with the v1 flag.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

final class ToggleDisabledMapper<T, R> implements Function {
    public static final ToggleDisabledMapper INSTANCE = new ToggleDisabledMapper();

    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(isToggleDisabled((Toggle) obj));
    }

    public final boolean isToggleDisabled(Toggle toggle) {
        return !toggle.isEnabled();
    }
}
