/*
 * Defines the two sides of the mission screen: the presenter receives view lifecycle calls, and
 * the view offers navigation, loading, closing and an activity check.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.main;

public interface MissionContract {

    interface Presenter {

        void onViewReady();

        void onViewDestroyed();
    }

    interface View {

        void goToInfoView();

        void goToDetailView();

        void goToWonView();

        void goToLoseView();

        void showLoading();

        void hideLoading();

        void close();

        boolean isActive();
    }
}
