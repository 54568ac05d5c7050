/*
 * Pairs a view that shows, hides, badges and opens survival mode with a presenter driven by clicks
 * and view lifecycle.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation;

public interface SurvivalButtonContract {

    interface View {

        void hide();

        void show();

        void openSurvival();

        void showBadgeVisible(boolean visible);

    }

    interface Presenter {

        void onButtonClicked();

        void onViewReady();

        void onViewReleased();

    }
}
