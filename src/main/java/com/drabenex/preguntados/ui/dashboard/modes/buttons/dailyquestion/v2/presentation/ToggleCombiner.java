/*
 * Merges the two toggle flags zipped by the presenter into the single value that decides whether
 * the v2 button shows.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class ToggleCombiner<T1, T2, R> implements BiFunction {
    public static final ToggleCombiner INSTANCE = new ToggleCombiner();

    ToggleCombiner() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        // Example: v2 true and v3 false gives true, v2 true and v3 true gives false, and v2 false
        // gives false in either case.
        return apply((Boolean) o, (Boolean) o1);
    }

    // An enabled v3 toggle hides the v2 button regardless of the v2 toggle.
    public final Boolean apply(Boolean bool, Boolean bool2) {
        Intrinsics.checkExpressionValueIsNotNull(bool, "toggleV2Enabled");
        Intrinsics.checkExpressionValueIsNotNull(bool2, "toggleV3Enabled");
        return bool2.booleanValue() ? Boolean.valueOf(false) : bool;
    }
}
