package com.drabenex.preguntados.questionsfactory.widget;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

/**
 * The notice shown when the server has no more questions to rate for the chosen language and
 * region.
 */
public final class NoMoreQuestionsDialog {

    private NoMoreQuestionsDialog() {
    }

    public static AcceptDialogFragment getDialog(Context context) {
        return AcceptDialogFragment.newFragment(context.getString(R.string.kb1_no_more_questions_to_rate),
                context.getString(R.string.accept));
    }
}
