package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's pre-show, while the game is open before it starts (written from the game screen): the start time.
 */
public final class PreShowFragment extends StageFragment {

    public static final PreShowFragmentCompanion Companion = new PreShowFragmentCompanion();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        GameSchedule schedule = (GameSchedule) arguments.getSerializable(PreShowFragmentCompanion.GAME_SCHEDULE);
        return getString(R.string.trivia_live_v2_pre_show, schedule.getStartTime().toString("HH:mm"));
    }

    static PreShowFragment create(Bundle arguments) {
        return withArguments(new PreShowFragment(), arguments);
    }
}
