/*
 * Persists the season end date in SharedPreferences as epoch milliseconds under one key. put
 * writes the millis, and clean writes 0 rather than removing the key. find returns null for both a
 * missing key and a stored 0; otherwise it returns a Joda DateTime built from the millis.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.preguntados.ranking.v2.core.repository.EndSeasonDateRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;

public final class SharedPreferencesEndSeasonDateRepository implements EndSeasonDateRepository {

    public static final Companion Companion = new Companion(null);
    /**
     * The methods repeat this key as a literal, so changing it means changing each of them.
     */
    public static final String END_SEASON_DATE_KEY = "end_season_date";
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesEndSeasonDateRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void put(DateTime endDate) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("end_season_date", endDate.getMillis());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following find already sees the new value.
        editor.apply();
    }

    @Override
    public DateTime find() {
        if (sharedPreferences.contains("end_season_date")) {
            long value = sharedPreferences.getLong("end_season_date", 0);
            // A stored zero marks a cleaned date
            if (value != 0) {
                return new DateTime(value);
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public void clean() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("end_season_date", 0);
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
