/*
 * Maps a feature toggle to its enabled flag for use in reactive map calls, through one shared,
 * stateless instance.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.core.action;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ToggleEnabledMapper implements Function<Toggle,Boolean> {

    public static final ToggleEnabledMapper INSTANCE;

    static {
        INSTANCE = new ToggleEnabledMapper();
    }

    public final boolean isToggleEnabled(Toggle it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isEnabled();
    }

    @Override
    public Boolean apply(Toggle toggle) {
        return isToggleEnabled(toggle);
    }
}
