package com.drabenex.preguntados.trivialive.v2.presentation.transition;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * The base of trivia live v2's screens after a round (written from the game screen): the round among the rounds, how
 * it went for the player and its question.
 */
abstract class RoundEndFragment extends StageFragment {

    abstract int outcome();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        return getString(R.string.trivia_live_v2_round_end, arguments.getInt("round_number"),
                arguments.getInt("total_rounds"), getString(outcome()), arguments.getString("question"));
    }

    static <F extends RoundEndFragment> F create(F fragment, FinishRound2 result) {
        Bundle arguments = new Bundle();
        arguments.putInt("round_number", result.getRoundNumber());
        arguments.putInt("total_rounds", result.getTotalRounds());
        arguments.putString("question", result.getQuestion());
        return withArguments(fragment, arguments);
    }
}
