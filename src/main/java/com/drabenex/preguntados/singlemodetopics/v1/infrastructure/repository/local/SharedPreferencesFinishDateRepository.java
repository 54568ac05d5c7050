/*
 * Persists the topics finish date as text in shared preferences: put writes it, get parses it back
 * or returns null, and reset removes the key so later reads return null again.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.local;

import android.content.SharedPreferences;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.FinishDateRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;

public final class SharedPreferencesFinishDateRepository implements FinishDateRepository {

    public static final String FINISH_DATE_KEY = "topics_finish_date_key";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final Companion Companion = new Companion(null);

    private final SharedPreferences sharedPreferences;

    public SharedPreferencesFinishDateRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public DateTime get() {
        // When the key is absent the default is returned, which has length 0, so get falls through
        // to a null result.
        String finishDate = sharedPreferences.getString(FINISH_DATE_KEY, "");
        if (finishDate != null) {
            if (finishDate.length() > 0) {
                // DateTime.parse reads the ISO 8601 text that put stored via toString.
                return DateTime.parse(finishDate);
            }
            return null;
        }
        return null;
    }

    @Override
    public void put(DateTime dateTime) {
        sharedPreferences.edit().putString(FINISH_DATE_KEY, dateTime.toString()).apply();
    }

    @Override
    public void reset() {
        // Removing the key makes the next get see the length-0 default and return null.
        sharedPreferences.edit().remove(FINISH_DATE_KEY).apply();
    }
}
