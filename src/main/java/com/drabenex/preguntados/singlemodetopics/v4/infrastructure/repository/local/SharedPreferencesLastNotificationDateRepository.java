/*
 * Stores one timestamp in SharedPreferences as epoch milliseconds under a fixed key and reads it
 * back as a Joda DateTime, so the last notification time outlives the process. get and put use the
 * same key, so a put followed by a get returns a DateTime with the same millis.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.local;

import android.content.SharedPreferences;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.timeout.LastNotificationDateRepository;

import org.joda.time.DateTime;

public final class SharedPreferencesLastNotificationDateRepository implements LastNotificationDateRepository {

    private final String lastNotificationDateKey;
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesLastNotificationDateRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        lastNotificationDateKey = "topics-last-notification-millis";
    }

    @Override
    public DateTime get() {
        DateTime lastNotificationDate = null;
        // The contains check keeps "never stored" apart from a stored value, because getLong alone
        // would hand back its 0L default and report the epoch start instead of null.
        if (sharedPreferences.contains(lastNotificationDateKey)) {
            long lastNotificationDateMillis = sharedPreferences.getLong(lastNotificationDateKey, 0L);
            lastNotificationDate = new DateTime(lastNotificationDateMillis);
        }
        return lastNotificationDate;
    }

    @Override
    public void put(DateTime dateTime) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after sees the new value.
        sharedPreferences.edit().putLong(lastNotificationDateKey, dateTime.getMillis()).apply();
    }

}
