/*
 * Pairs a presenter and a view for the age-selection screen. The view reports lifecycle events and
 * input to the presenter, and the presenter drives buttons, the loading dialog, errors and
 * navigation back on the view.
 */
package com.drabenex.preguntados.privacy.rules;

import com.drabenex.preguntados.time.Time;

public interface UserAgeSelectionContract {

    interface Presenter {

        void onViewReady(View view);

        void createAnonymousUser(Time birthDate);

        void privacyLinkClicked();

        void changeUserAge(int userAge);

        int maxUserAge();

        void onViewReleased();

        void successfulLogin();

        void userAgeConfirmed();
    }

    interface View {

        /**
         * The presenter drops any call made through its notifyView helper while this returns
         * false.
         */
        boolean isActive();

        void navigateToDashboard();

        void navigateToLogin();

        void openPrivacyWeb();

        void enableContinueButton();

        void disableContinueButton();

        void setUserAge(int userAge);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showErrorMessage();
    }

}
