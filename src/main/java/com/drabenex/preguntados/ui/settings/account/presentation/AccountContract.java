/*
 * Roles for the account settings screen: a presenter told of profile updates and view release.
 */
package com.drabenex.preguntados.ui.settings.account.presentation;

public interface AccountContract {

    interface  Presenter {
        void onProfileUpdate();
        void onViewReleased();
    }
}
