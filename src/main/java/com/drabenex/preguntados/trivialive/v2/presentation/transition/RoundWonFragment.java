package com.drabenex.preguntados.trivialive.v2.presentation.transition;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2;

/**
 * Trivia live v2's screen after a round that the player answered right and stays in the game (written from the game screen).
 */
public final class RoundWonFragment extends RoundEndFragment {

    public static final Companion Companion = new Companion();

    @Override
    int outcome() {
        return R.string.trivia_live_v2_round_won;
    }

    public static final class Companion {
        public RoundWonFragment newInstance(FinishRound2 result) {
            return create(new RoundWonFragment(), result);
        }
    }
}
