/*
 * Pairs the view and presenter interfaces for the trivia-live dashboard button: the presenter
 * decides visibility, badge and launch, and drives the view through these callbacks.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.trivialive.v3.presentation;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

public final class TriviaLiveButtonContract {

    public interface View {

        void hideButton();

        void showBadge();

        void hideBadge();

        void showButton();

        void startTriviaLive(GameSchedule schedule);
    }

    public interface Presenter {

        void clear();

        void requestButton();

        void buttonClicked();
    }
}
