/*
 * Pairs the loading screen with its presenter. The view shows or hides loading and opens one of
 * five screens, and the presenter starts and releases the work.
 */
package com.drabenex.preguntados.ui.classictournament;

public interface ClassicTournamentNotificationLoadingContract {

    public interface Presenter {
        void onHandle();

        void onViewRelease();
    }

    public interface View {

        void goToCollectView();

        void goToDashBoard();

        void goToDismissView();

        void goToJoinView();

        void goToRankingView();

        void hideLoading();

        void showLoading();
    }
}
