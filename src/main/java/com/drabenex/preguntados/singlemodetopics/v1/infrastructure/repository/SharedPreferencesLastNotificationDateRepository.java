/*
 * Stores the date of the last topics notification as text in shared preferences under one fixed
 * key, and reads it back as a Joda DateTime.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.LastNotificationDateRepository;

import org.joda.time.DateTime;

public final class SharedPreferencesLastNotificationDateRepository implements LastNotificationDateRepository {

    private final String key;
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesLastNotificationDateRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        this.key = "topics-last-notification-date";
    }

    @Override
    public DateTime get() {
        // A missing key yields null, meaning no notification date has been recorded yet.
        if (!this.sharedPreferences.contains(this.key)) {
            return null;
        }
        String string = this.sharedPreferences.getString(this.key, "");
        return new DateTime(string);
    }

    @Override
    public void put(DateTime dateTime) {
        // dateTime must be non-null; toString writes the ISO 8601 form that the DateTime string
        // constructor in get parses back.
        this.sharedPreferences.edit().putString(this.key, dateTime.toString()).apply();
    }
}
