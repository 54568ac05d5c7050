/*
 * Pairs the topics button view, which shows, hides and badges the button and navigates, with a
 * presenter driven by window attach, detach and click callbacks.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.button;

public interface TopicsButtonContract {

    interface View {

        void goToMainActivity();

        boolean isActive();

        void showButton();

        void hideButton();

        void showBadge();

        void hideBadge();
    }

    interface Presenter {

        void onAttachedToWindow();

        void onDetachedFromWindow();

        void onButtonClicked();
    }
}
