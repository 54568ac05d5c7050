/*
 * Records which user accepted the ladder info popup in a private SharedPreferences file that holds
 * a single user id under one key. put overwrites that id, so after a second user accepts,
 * wasAcceptedBy returns false for the first user again.
 */
package com.drabenex.preguntados.ladder.infrastructure.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.ladder.core.domain.repository.InfoPopupAcceptedRepository;

public final class PreferencesInfoPopupAcceptedRepository implements InfoPopupAcceptedRepository {
    public static final Companion Companion = new Companion();
    private static final String SHARED_PREFERENCES_KEY = "com.drabenex.preguntados.ladder.info";
    private static final String ACCEPTED_USER_ID = "accepted_user_id";
    private final SharedPreferences preferences;

    public PreferencesInfoPopupAcceptedRepository(Context context) {
        this.preferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
    }

    @Override
    public boolean wasAcceptedBy(String userId) {
        // Calling equals on userId means a key never written (null) gives false, while a null
        // userId would throw.
        return userId.equals(this.preferences.getString(ACCEPTED_USER_ID, null));
    }

    @Override
    public void put(String userId) {
        SharedPreferences preferences = this.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ACCEPTED_USER_ID, userId);
        // apply saves to disk in the background and returns at once, but reads from the same
        // preferences see the new value immediately.
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
