/*
 * Maps a Toggle to its enabled flag so that the presenter's v2 toggle lookup yields a boolean. The
 * untyped apply casts its argument to Toggle and returns the typed result boxed.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class DailyQuestionV2ToggleMapper<T, R> implements Function<T, R> {
    public static final DailyQuestionV2ToggleMapper INSTANCE = new DailyQuestionV2ToggleMapper();

    DailyQuestionV2ToggleMapper() {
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
