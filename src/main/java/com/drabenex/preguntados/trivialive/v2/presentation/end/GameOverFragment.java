package com.drabenex.preguntados.trivialive.v2.presentation.end;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's end for a player who is out of the game (written from the game screen).
 */
public final class GameOverFragment extends StageFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        return getString(R.string.trivia_live_v2_game_over);
    }

    public static final class Companion {
        public GameOverFragment newInstance() {
            return withArguments(new GameOverFragment(), new Bundle());
        }
    }
}
