package com.drabenex.preguntados.stackchallenge.v2.presentation.button;

/**
 * Contract for the dashboard game-mode button that opens the stack challenge.
 */
public interface StackChallengeButtonContract {

    /**
     * The dashboard v3 button's own members: StackChallengePresenters drives such a button through
     * the presenter's View.
     */
    boolean isViewAttached();

    void hide();

    void show();

    void onResume();

    void onPause();

    void openStackChallenge();

    /**
     * The challenge has news for the player: the button shows its badge.
     */
    void onUpdated();

    /**
     * The player clicked the button for this challenge: the button hides its badge.
     */
    void onButtonClicked();

    interface Presenter {

        void onShowButtonRequest();

        void onButtonClicked();

        /**
         * Separate click entry used when the button was shown through showStackChallengeButtonV2.
         */
        void onClickButtonV2();

    }

    interface View {

        boolean isActive();

        void showStackChallengeButtonV2();

        void showStackChallengeButton();

        void hideStackChallengeButton();

        void showStackChallengeView();

        void showStackChallengeNotification();

        void hideStackChallengeNotification();

        /**
         * notifications is the count drawn on the badge.
         */
        void showNotificationBadge(int notifications);
    }

}
