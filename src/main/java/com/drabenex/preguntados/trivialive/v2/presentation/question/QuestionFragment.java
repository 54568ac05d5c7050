package com.drabenex.preguntados.trivialive.v2.presentation.question;

import android.os.Bundle;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.presentation.StageFragment;

/**
 * Trivia live v2's round (written from the game screen): its number and the player's right answers.
 */
public final class QuestionFragment extends StageFragment {

    public static final QuestionFragmentCompanion Companion = new QuestionFragmentCompanion();

    @Override
    protected CharSequence stageText(Bundle arguments) {
        return getString(R.string.trivia_live_v2_question, arguments.getInt(QuestionFragmentCompanion.ROUND_NUMBER),
                arguments.getInt(QuestionFragmentCompanion.RIGHT_ANSWERS));
    }

    static QuestionFragment create(Bundle arguments) {
        return withArguments(new QuestionFragment(), arguments);
    }
}
