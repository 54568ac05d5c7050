/*
 * Shows the scheduled start time of a game as hours and minutes, taken from a GameSchedule in the
 * fragment's arguments; the companion writes that argument and stageText reads it under the same
 * literal key.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.teaser;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's teaser (written from the game screen): the time at which the scheduled game starts.
 */
public final class TeaserFragment extends StageFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        GameSchedule schedule = (GameSchedule) arguments.getSerializable("game_schedule");
        // A missing schedule gives empty text instead of a cast or null failure; "HH" is a 24-hour
        // pattern, so a 9:05 pm start shows as 21:05.
        return schedule == null ? "" : getString(R.string.trivia_live_v2_teaser, schedule.getStartTime().toString("HH:mm"));
    }

    public static final class Companion {
        public TeaserFragment newInstance(GameSchedule gameSchedule) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("game_schedule", gameSchedule);
            return withArguments(new TeaserFragment(), arguments);
        }
    }
}
