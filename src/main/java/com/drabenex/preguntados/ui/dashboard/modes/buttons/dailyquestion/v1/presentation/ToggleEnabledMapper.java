/*
 * A stateless mapper, shared through INSTANCE, that turns the v1 daily question toggle into its
 * enabled flag, the first input to the combined check.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

final class ToggleEnabledMapper<T, R> implements Function {
    public static final ToggleEnabledMapper INSTANCE = new ToggleEnabledMapper();

    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(isToggleEnabled((Toggle) obj));
    }

    public final boolean isToggleEnabled(Toggle toggle) {
        return toggle.isEnabled();
    }
}
