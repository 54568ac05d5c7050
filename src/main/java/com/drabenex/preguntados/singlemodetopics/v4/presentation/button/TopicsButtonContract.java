/*
 * Defines the contract pairing a topics-button presenter, which receives view lifecycle and click
 * events, with a view that shows or hides the button and badge.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.button;

public interface TopicsButtonContract {

    interface Presenter {
        void onViewCreated();
        void onViewDestroyed();
        void onButtonRequested();
        void onButtonClicked();
    }

    interface View {
        void goToMainActivity();
        void showButton();
        void hideButton();
        boolean isActive();
        void showBadge();
        void hideBadge();
    }
}
