/*
 * Stateless function, shared through one instance, that maps a Toggle to its enabled flag; apply
 * casts its input to Toggle and returns the flag boxed as Boolean.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class DailyQuestionButtonPresenter$ToggleEnabledMapper<T, R> implements Function<T, R> {
    public static final DailyQuestionButtonPresenter$ToggleEnabledMapper INSTANCE = new DailyQuestionButtonPresenter$ToggleEnabledMapper();

    public final boolean isToggleEnabled(Toggle it) {
        // A null toggle throws rather than counting as disabled.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isEnabled();
    }

    public Object apply(Object it) {
        Toggle toggle = (Toggle) it;
        return isToggleEnabled(toggle);
    }
}
