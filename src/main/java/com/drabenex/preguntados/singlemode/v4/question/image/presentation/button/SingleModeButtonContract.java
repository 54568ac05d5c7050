/*
 * Declares a game-mode button's view, which toggles visibility and a count badge, reports
 * attachment and opens its screen, and the presenter fed click, request and lifecycle calls.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.button;

public interface SingleModeButtonContract {

    interface View {
        void goToMainActivity();

        void hideButton();

        void hideNotificationBadge();

        boolean isActive();

        void showButton();

        void showNotificationBadge(int notificationsCount);
    }

    interface Presenter {
        void onButtonClicked();

        void onButtonRequested();

        void onViewCreated();

        void onViewDestroyed();
    }
}
