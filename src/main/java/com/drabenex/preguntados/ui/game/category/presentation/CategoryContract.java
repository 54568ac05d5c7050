/*
 * Defines both sides of the category screen's presenter pairing: the presenter gets lifecycle and
 * click callbacks and drives the view's right-answer counter and minishop.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

public interface CategoryContract {

    interface View {

        void showRightAnswerCounter(long count);

        void hideRightAnswerCounter();

        void showRightAnswerMinishop();
    }

    interface Presenter {

        void onViewCreated();

        void onViewDestroyed();

        void onRightAnswerCounterClicked();

        void onViewStarted();

        void onViewStopped();
    }
}
