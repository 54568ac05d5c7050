/*
 * Stores the time of the last topics notification in SharedPreferences as epoch milliseconds under
 * a fixed key. get returns null when the key is absent and otherwise rebuilds a DateTime from the
 * stored millis. put overwrites the value with apply, and there is no way here to remove it.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.local;

import android.content.SharedPreferences;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.LastNotificationDateRepository;

import org.joda.time.DateTime;

public final class SharedPreferencesLastNotificationDateRepository implements LastNotificationDateRepository {

    private final SharedPreferences sharedPreferences;
    private final String lastNotificationDateKey = "topics-last-notification-millis";

    public SharedPreferencesLastNotificationDateRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public DateTime get() {

        DateTime lastTopicNotificationDate = null;

        // This check is what separates a missing date from a stored value of 0, because getLong
        // also falls back to 0 when the key is missing.
        boolean containsStartDateKey = sharedPreferences.contains(lastNotificationDateKey);

        if (containsStartDateKey) {
            // The date is stored as epoch millis by put()
            long dateTimeAsMillis = sharedPreferences.getLong(lastNotificationDateKey, 0L);

            lastTopicNotificationDate = new DateTime(dateTimeAsMillis);
        }

        return lastTopicNotificationDate;
    }

    @Override
    public void put(DateTime dateTime) {
        sharedPreferences.edit()
                .putLong(lastNotificationDateKey, dateTime.getMillis())
                .apply();
    }

}
