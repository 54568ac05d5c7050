/*
 * Contract between the countdown widget and its presenter: the widget starts and pauses the
 * presenter, which pushes remaining-time text or a refresh back.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;

public interface StackChallengeCountdownContract {

    public interface Presenter {

        void onPause();

        void onViewReady();
    }

    public interface View {

        boolean isActive();

        void refreshView();

        void showRemainingTime(CountdownTextViewModel countdownTextViewModel);
    }

}
