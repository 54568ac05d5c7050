/*
 * Turns each Toggle into its enabled flag as an RxJava Function, so observers receive only a
 * boolean per emitted toggle.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.functions.Function;

final class MissionsToggleMapper implements Function<Toggle, Boolean> {
    public static final MissionsToggleMapper INSTANCE = new MissionsToggleMapper();

    @Override
    public Boolean apply(Toggle it) {
        return it.isEnabled();
    }
}
