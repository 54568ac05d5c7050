/*
 * Combines the v1 toggle flag, captured at construction, with the inverted v2 toggle flag from the
 * stream into one enabled flag.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Function;

final class CombinedEnabledMapper<T, R> implements Function {
    final Boolean v1Enabled;

    @Override
    public Object apply(Object obj) {
        return Boolean.valueOf(matchesV1Enabled((Boolean) obj));
    }

    /**
     * The argument comes from ToggleDisabledMapper, so true here means the v2 toggle is off.
     */
    public final boolean matchesV1Enabled(Boolean v2Disabled) {
        return v2Disabled.booleanValue() && this.v1Enabled.booleanValue();
    }

    CombinedEnabledMapper(Boolean v1Enabled) {
        this.v1Enabled = v1Enabled;
    }
}
