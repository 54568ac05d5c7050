/*
 * Defines how the Single Mode Topics button and its presenter talk: the presenter decides
 * visibility, badge and navigation, and the view renders them and reports whether it is active.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.button;

/**
 * Contracts definition for the Single Mode Topics' button.
 */

public interface SingleModeTopicsButtonContract {

    interface View {

        void goToMainActivity();

        void showButton();

        void hideButton();

        void showBadge();

        void hideBadge();

        boolean isActive();
    }

    interface Presenter {

        void onViewCreated();

        void onButtonClicked();

        void onButtonRequested();

        void onViewDestroyed();
    }
}
