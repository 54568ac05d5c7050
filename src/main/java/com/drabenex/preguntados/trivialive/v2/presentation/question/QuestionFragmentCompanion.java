/*
 * Packs a round and the game schedule into the arguments of a question screen (the round number
 * and right-answer count as ints, the schedule as a Serializable), then hands the bundle to
 * QuestionFragment.create.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.v2.core.domain.CurrentRound;
import com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule;

/**
 * QuestionFragment's companion (written from the game screen that calls it).
 */
public final class QuestionFragmentCompanion {

    /**
     * These keys are package-private, so only code in this package can read these arguments back
     * by name.
     */
    static final String ROUND_NUMBER = "round_number";
    static final String RIGHT_ANSWERS = "right_answers";
    static final String GAME_SCHEDULE = "game_schedule";

    public final QuestionFragment newInstance(CurrentRound round, GameSchedule gameSchedule) {
        Bundle arguments = new Bundle();
        arguments.putInt(ROUND_NUMBER, round.getRoundNumber());
        arguments.putInt(RIGHT_ANSWERS, round.getRightAnswersCount());
        arguments.putSerializable(GAME_SCHEDULE, gameSchedule);
        return QuestionFragment.create(arguments);
    }
}
