/*
 * Maps a Toggle to whether it is enabled, as an RxJava Function, so a toggle stream can feed
 * boolean consumers.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v4.event;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.functions.Function;

final class StackChallengeToggleMapper implements Function<Toggle, Boolean> {
    public static final StackChallengeToggleMapper INSTANCE = new StackChallengeToggleMapper();

    @Override
    public Boolean apply(Toggle it) {
        return it.isEnabled();
    }
}
