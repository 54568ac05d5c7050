/*
 * Maps the v3 toggle lookup the same way as the v2 mapper. The untyped apply casts to Toggle and
 * returns its enabled flag, which the combiner then uses to veto the v2 button.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class DailyQuestionV3ToggleMapper<T, R> implements Function<T, R> {
    public static final DailyQuestionV3ToggleMapper INSTANCE = new DailyQuestionV3ToggleMapper();

    DailyQuestionV3ToggleMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((Toggle) o);
    }

    public final boolean apply(Toggle toggle) {
        Intrinsics.checkExpressionValueIsNotNull(toggle, "it");
        return toggle.isEnabled();
    }
}
