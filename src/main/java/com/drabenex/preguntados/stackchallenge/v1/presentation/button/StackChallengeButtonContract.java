package com.drabenex.preguntados.stackchallenge.v1.presentation.button;

/**
 * The stack challenge v1 button as its presenter drives it.
 */
public interface StackChallengeButtonContract {
    void hide();

    void show();

    void openStackChallenge();

    void showProgress();

    void hideProgress();

    void enable();

    void disable();

    boolean isAttached();
}
