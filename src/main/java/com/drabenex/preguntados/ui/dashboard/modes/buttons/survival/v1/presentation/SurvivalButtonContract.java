package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

/**
 * Links the survival dashboard button's presenter, which receives lifecycle and click calls, to
 * the view it controls.
 */
public interface SurvivalButtonContract
{
    interface Presenter
    {
        void onViewReady();

        void onViewReleased();

        void onButtonClicked();
    }

    interface View
    {
        void show();

        void hide();

        void openSurvival();

        void showBadgeVisible(boolean visible);
    }
}
