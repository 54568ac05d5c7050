/*
 * Persists a single finish date in SharedPreferences under one string key, saved as the DateTime's
 * toString text and read back by parsing it. get returns null when nothing is stored, put
 * overwrites the value and reset removes it; both writes go through apply, which updates memory at
 * once and writes to disk asynchronously.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.local;

import android.content.SharedPreferences;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.timeout.FinishDateRepository;

import org.joda.time.DateTime;

public final class SharedPreferencesFinishDateRepository implements FinishDateRepository {

    public static final String FINISH_DATE_KEY = "topics_finish_date_key";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesFinishDateRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public DateTime get() {
        String dateTimeAsStringValue = sharedPreferences.getString(FINISH_DATE_KEY, "");

        // An absent key yields the empty-string default, so both null and empty mean no date is
        // stored.
        if (dateTimeAsStringValue != null && !dateTimeAsStringValue.isEmpty()) {
            return DateTime.parse(dateTimeAsStringValue);
        }

        return null;
    }

    @Override
    public void put(DateTime dateTime) {
        sharedPreferences
            .edit()
            .putString(FINISH_DATE_KEY, dateTime.toString())
            .apply();
    }

    @Override
    public void reset() {
        sharedPreferences
                .edit()
                .remove(FINISH_DATE_KEY)
                .apply();
    }
}
