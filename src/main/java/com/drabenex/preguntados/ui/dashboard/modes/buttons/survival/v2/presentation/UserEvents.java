/*
 * Stores and reads the time of the user's last survival game in a preferences file, under a key
 * per user. The user id is read once, at construction.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation;

import android.content.Context;

import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class UserEvents {
    private final LocalPreferences localPreferences;
    private final long userId;

    public UserEvents(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.localPreferences = new LocalPreferencesImpl(context, "SURVIVAL_BUTTON_V2_PREFERENCES");
        userId = CredentialManagerFactory.provideUserId();
    }

    /**
     * Returns null when no time has been saved, because a missing key falls back to 0. A stored
     * value of exactly 0 millis also comes back as null.
     */
    public final DateTime lastGameTime() {
        long longPreference = localPreferences.getLongPreference(enteredSurvivalKey(), 0L);

        return longPreference != 0L ? new DateTime(longPreference) : null;
    }

    public final void saveLastGameTime(DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        // The time is kept as epoch milliseconds, and lastGameTime turns it back into a DateTime.
        this.localPreferences.savePreference(enteredSurvivalKey(), dateTime.getMillis());
    }

    /**
     * With user id 42 the key is "42_has_entered_survival", so each user on the device has a
     * separate entry.
     */
    private String enteredSurvivalKey() {
        return userId + "_has_entered_survival";
    }

}
