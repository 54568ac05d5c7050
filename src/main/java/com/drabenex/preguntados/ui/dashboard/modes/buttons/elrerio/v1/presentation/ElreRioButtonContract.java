/*
 * Pairs the ElreRio button with its presenter: click and lifecycle callbacks go in, visibility,
 * badge and feature-opening calls come back.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation;

public interface ElreRioButtonContract {

    public interface View {
        void hide();

        void hideNotification();

        void openFeature();

        void show();

        void showNotification();
    }

    public interface Presenter {
        void onButtonClicked();

        void onViewReady();

        void onViewReleased();
    }
}
