/*
 * Stores, per user, the time survival was last entered, as epoch milliseconds in a dedicated
 * preferences file, and reads it back as a Joda DateTime.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import android.content.Context;

import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.utils.LocalPreferences;
import com.drabenex.preguntados.utils.LocalPreferencesImpl;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class UserEvents
{
    public final DateTime lastGameTime()
    {
        final long time = preferences.getLongPreference(preferenceKey(), 0L);
        long duration = time;
        // 0 doubles as the "nothing saved" marker, so a stored time of exactly the epoch reads
        // back as null.
        if (time != 0L) {
            return new DateTime(duration);
        }
        return null;
    }

    public final void saveLastGameTime(final DateTime dateTime)
    {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        preferences.savePreference(preferenceKey(), dateTime.getMillis());
    }

    private final String preferenceKey()
    {
        // There is one key per user: user 42 gives "42_has_entered_survival". The id is fixed at
        // construction, so a later change of user does not change the key.
        return userId + "_has_entered_survival";
    }

    private final LocalPreferences preferences;
    private final long userId;

    public UserEvents(Context context)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        preferences = new LocalPreferencesImpl(context, "SURVIVAL_BUTTON_V1_PREFERENCES");
        userId = CredentialManagerFactory.provideUserId();
    }
}
