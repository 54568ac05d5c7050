/*
 * Builds v2's pre-show screen with the game schedule as its only argument, which PreShowFragment
 * reads back under the same key.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;

/**
 * PreShowFragment's companion (written from the game screen that calls it).
 */
public final class PreShowFragmentCompanion {

    /**
     * Package-private and shared with PreShowFragment.stageText, which casts the value under this
     * key back to a GameSchedule.
     */
    static final String GAME_SCHEDULE = "game_schedule";

    public final PreShowFragment newInstance(GameSchedule gameSchedule) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(GAME_SCHEDULE, gameSchedule);
        return PreShowFragment.create(arguments);
    }
}
