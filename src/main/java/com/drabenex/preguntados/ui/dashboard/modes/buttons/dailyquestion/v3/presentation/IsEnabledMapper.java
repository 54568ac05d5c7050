/*
 * Turns a looked-up toggle into its enabled flag. The presenter's toggle lookup uses one shared
 * stateless instance.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import kotlin.jvm.internal.Intrinsics;

final class IsEnabledMapper<T, R> implements Function<Toggle, Boolean> {
    public static final IsEnabledMapper INSTANCE = new IsEnabledMapper();

    public final Boolean apply(final Toggle it) {
        // A null toggle throws here instead of being mapped.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isEnabled();
    }
}
