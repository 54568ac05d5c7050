package com.drabenex.preguntados.trivialive.v2.presentation.end;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.game.AnswerResult;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's end for a player who was still in the game at its end (written from the game screen).
 */
public final class ResultFragment extends StageFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        return getString(arguments.getBoolean("game_over") ? R.string.trivia_live_v2_game_over : R.string.trivia_live_v2_result);
    }

    public static final class Companion {
        public ResultFragment newInstance(AnswerResult result) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("game_over", result.isGameOver());
            return withArguments(new ResultFragment(), arguments);
        }
    }
}
