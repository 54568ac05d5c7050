package com.drabenex.preguntados.trivialive.v2.presentation.transition;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's blank screen after the last round, until the game's end (written from the game screen).
 */
public final class EmptyTransitionFragment extends StageFragment {

    @Override
    protected CharSequence stageText(Bundle arguments) {
        return "";
    }
}
