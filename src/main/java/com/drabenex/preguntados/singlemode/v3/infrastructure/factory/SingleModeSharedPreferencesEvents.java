/*
 * Stores two single-mode flags in a local preferences store: whether the single-mode button has
 * been shown, and whether the user is entering the feature for the first time. Each read has a
 * default that matches the state before any save: false for "button shown" and true for "first
 * time". Each save writes the opposite value, so the flag stays flipped until clearAll runs. The
 * no-argument constructor gets its dependencies from SingleModeSharedPreferencesEventsKt and
 * CredentialManagerFactory. The app version and credentials manager are only passed through
 * getters here.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.singlemode.v3.core.services.SingleModeEvents;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public final class SingleModeSharedPreferencesEvents implements SingleModeEvents {
    private final LocalPreferences localPreferences;
    private final AppVersion appVersion;
    private final CredentialsManager credentialsManager;

    // Uses the single mode preferences, the cached app version and the provided credentials manager.
    public SingleModeSharedPreferencesEvents() {
        this(SingleModeSharedPreferencesEventsKt.createLocalPreferences(),
                SingleModeSharedPreferencesEventsKt.defaultAppVersion(),
                CredentialManagerFactory.provide());
    }

    public SingleModeSharedPreferencesEvents(
            LocalPreferences localPreferences,
            AppVersion appVersion,
            CredentialsManager credentialsManager) {
        this.localPreferences = localPreferences;
        this.appVersion = appVersion;
        this.credentialsManager = credentialsManager;
    }

    public final AppVersion getAppVersion() {
        return appVersion;
    }

    public final CredentialsManager getCredentialsManager() {
        return credentialsManager;
    }

    public final LocalPreferences getLocalPreferences() {
        return localPreferences;
    }

    @Override
    public boolean wasButtonAlreadyDisplayed() {
        return this.localPreferences.getBooleanPreference("single_mode_button_already_displayed", false);
    }

    @Override
    public void saveButtonDisplayed() {
        // The key is written as a literal here, so it must match the one read in
        // wasButtonAlreadyDisplayed exactly or the flag will never be seen.
        localPreferences.savePreference("single_mode_button_already_displayed", true);
    }

    @Override
    public boolean isFirstTimeInTheFeature() {
        return localPreferences.getBooleanPreference("first_time_in_single_mode", true);
    }

    @Override
    public void saveFirstTimeInTheFeature() {
        // Writing false ends the first-time state: later calls to isFirstTimeInTheFeature return
        // false.
        localPreferences.savePreference("first_time_in_single_mode", false);
    }

    @Override
    public void clearAll() {
        this.localPreferences.clean();
    }
}
