/*
 * Pairs the missions button's presenter and view interfaces. The view reports clicks, availability
 * and destruction, and the presenter answers by showing or hiding the button and its badge, or by
 * opening the missions screen.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

public interface MissionsButtonContract {

    public interface Presenter {
        void onButtonClicked();

        void onButtonClickedV2();

        void onViewAvailable();

        void onViewDestroyed();
    }

    public interface View {
        void hideButton();

        void hideNotificationBadge();

        void showButton();

        void showButtonV2();

        void showNotificationBadge();

        void showNotificationBadge(int count);

        void showView();
    }
}
