/*
 * Pairs the settings presenter, which reacts to logout and personal-data-usage events, with the
 * view it drives.
 */
package com.drabenex.preguntados.ui.settings;

public interface SettingsContract {

    interface Presenter {

        void onLogoutClicked();

        void onPersonalDataUsageClicked();

        void onPersonalDataUsageRender();
    }

    interface View {

        void goToLogin();

        void showPersonalDataUsageAccess();
    }
}
