package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import c.b.d.c_2;

import d.d.b.m;

/**
 * Gates the v2 button on both toggles. With v2 disabled the result is always false, whatever v3
 * is.
 */
final class ToggleCombiner<T1, T2, R> implements c_2 {
    public static final ToggleCombiner INSTANCE = new ToggleCombiner();

    ToggleCombiner() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((Boolean) o, (Boolean) o1);
    }

    // An enabled v3 toggle hides the v2 button regardless of the v2 toggle.
    public final Boolean apply(Boolean bool, Boolean bool2) {
        m.b(bool, "toggleV2Enabled");
        m.b(bool2, "toggleV3Enabled");
        return bool2.booleanValue() ? Boolean.valueOf(false) : bool;
    }
}
