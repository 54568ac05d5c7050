package com.drabenex.preguntados.trivialive.v2.presentation.transition;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.core.action.FinishRound2;

/**
 * Trivia live v2's screen after a round that its game screen shows as a draw (written from the game screen).
 */
public final class RoundDrawFragment extends RoundEndFragment {

    public static final Companion Companion = new Companion();

    @Override
    int outcome() {
        return R.string.trivia_live_v2_round_draw;
    }

    public static final class Companion {
        public RoundDrawFragment newInstance(FinishRound2 result) {
            return create(new RoundDrawFragment(), result);
        }
    }
}
