/*
 * Contract between the crown league button view and its presenter: display and navigation
 * callbacks for the view, and click and release calls for the presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.presentation;

public interface ClassicTournamentContract {

    interface View {
        void hideButton();

        void showButton();

        void showNotification();

        void hideNotification();

        void goToCollectView();

        void goToRankingView();

        void goToDismissView();

        void goToJoinView();
    }

    interface Presenter {
        void onButtonClicked();
        /**
         * Should be called when the view goes away, because the presenter's subscription starts at
         * construction.
         */
        void onViewReleased();
    }

}
