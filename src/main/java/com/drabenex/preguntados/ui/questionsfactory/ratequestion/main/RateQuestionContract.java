/*
 * Splits the rate-question screen into a View that can supply either answer fragment and a
 * Presenter that picks which one to show.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion.main;

import androidx.fragment.app.Fragment;

public interface RateQuestionContract {

    public interface View {

        Fragment showNewRateQuestionFragment();

        Fragment showRateQuestionFragment();
    }

    public interface Presenter {

        Fragment loadRateQuestionView();
    }
}
