/*
 * Implements the single-mode flags as two boolean keys in a LocalPreferences store.
 * isFirstTimeInTheFeature reports true until saveFirstTimeInTheFeature writes false.
 * wasButtonAlreadyDisplayed reports false until saveButtonDisplayed writes true. Missing
 * constructor arguments are filled through a bit mask with a store from
 * SingleModeSharedPreferencesEventsKt, a cached AppVersion and CredentialManagerFactory.provide().
 * AppVersion and credentials are stored and exposed through getters.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.factory;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.singlemode.v4.question.image.core.services.SingleModeEvents;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleModeSharedPreferencesEvents implements SingleModeEvents {
    private final LocalPreferences localPreferences;
    private final AppVersion appVersion;
    private final CredentialsManager credentialsManager;

    @Override
    public void clearAll() {
        // If clean removes the stored keys, both getters fall back to their defaults, so the
        // feature counts as a first visit again and the button as not shown.
        this.localPreferences.clean();
    }

    @Override
    public void saveFirstTimeInTheFeature() {
        this.localPreferences.savePreference("first_time_in_single_mode", false);
    }

    @Override
    public boolean isFirstTimeInTheFeature() {
        // The default is true, so with no stored value the feature counts as visited for the first
        // time.
        return this.localPreferences.getBooleanPreference("first_time_in_single_mode", true);
    }

    @Override
    public void saveButtonDisplayed() {
        this.localPreferences.savePreference("single_mode_button_already_displayed", true);
    }

    @Override
    public boolean wasButtonAlreadyDisplayed() {
        // The default is false, so the button counts as not yet shown until saveButtonDisplayed
        // has run.
        return this.localPreferences.getBooleanPreference("single_mode_button_already_displayed", false);
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    public final AppVersion getAppVersion() {
        return this.appVersion;
    }

    public final CredentialsManager getCredentialsManager() {
        return this.credentialsManager;
    }

    public SingleModeSharedPreferencesEvents(LocalPreferences localPreferences, AppVersion appVersion, CredentialsManager credentialsManager) {
        super();
        this.localPreferences = localPreferences;
        this.appVersion = appVersion;
        this.credentialsManager = credentialsManager;
    }

    public SingleModeSharedPreferencesEvents() {
        // Mask 7 is binary 111, so all three arguments are replaced by defaults, and the nulls
        // passed here are never stored.
        this((LocalPreferences)null, (AppVersion)null, (CredentialsManager)null, 7, (DefaultConstructorMarker)null);
    }

    // Each set bit in the mask replaces the matching argument with its default.
    public SingleModeSharedPreferencesEvents(LocalPreferences localpreferences, AppVersion appversion, CredentialsManager credentialsmanager, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) defaults the preferences and the credentials but keeps
        // the given appVersion.
        this((mask & 1) != 0 ? SingleModeSharedPreferencesEventsKt.defaultLocalPreferences() : localpreferences,
                (mask & 2) != 0 ? SingleModeSharedPreferencesEventsKt.defaultAppVersion() : appversion,
                (mask & 4) != 0 ? CredentialManagerFactory.provide() : credentialsmanager);
    }
}
