package com.drabenex.preguntados.stackchallenge.v1.presentation.button;

/**
 * The older dashboard's stack challenge v1 button (StackChallengeFactory adapts it to the
 * presenter's StackChallengeButtonContract).
 */
public interface StackChallengeButtonViewContract {
    void showTutorial();

    void hideTutorial();

    void hide();

    void show();

    void openStackChallenge();

    void showNotification();

    void hideNotification();

    boolean isAttached();
}
