package com.drabenex.preguntados.trivialive.v2.presentation.ready;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's wait for the next round once the game has started (written from the game screen).
 */
public final class ReadyFragment extends StageFragment {

    public static final Companion Companion = new Companion();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        return getString(R.string.trivia_live_v2_ready);
    }

    public static final class Companion {
        public ReadyFragment newInstance() {
            return withArguments(new ReadyFragment(), new Bundle());
        }
    }
}
