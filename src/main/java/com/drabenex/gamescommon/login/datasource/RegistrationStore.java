/*
 * getInstance wraps the private preferences file named push_registration; setRegistrationId writes
 * the id under one key with apply, so it is visible in memory at once and saved in the background.
 */
package com.drabenex.gamescommon.login.datasource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device's push registration id (Amazon device messaging's) in the app's preferences.
 */
public final class RegistrationStore {

    private static final String PREFERENCES = "push_registration";
    private static final String REGISTRATION_ID = "registration_id";

    private final SharedPreferences preferences;

    private RegistrationStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static RegistrationStore getInstance(Context context) {
        // A new wrapper each call; Android hands back the same SharedPreferences for a file name,
        // so all wrappers see one store.
        return new RegistrationStore(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    public void setRegistrationId(String registrationId) {
        preferences.edit().putString(REGISTRATION_ID, registrationId).apply();
    }
}
