/*
 * Persists the finish date in SharedPreferences as a single string under a fixed key. The put
 * method writes the DateTime's ISO text, and get parses that text back. The get method returns
 * null when the key is absent or holds an empty string, and reset removes the key so that get
 * returns null again.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.local;

import android.content.SharedPreferences;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.timeout.FinishDateRepository;

import org.joda.time.DateTime;

public final class SharedPreferencesFinishDateRepository implements FinishDateRepository {

    public static final String FINISH_DATE_KEY = "topics_finish_date_key";
    private final SharedPreferences preferences;

    public SharedPreferencesFinishDateRepository(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public DateTime get() {
        // An empty-string default makes a missing key and an explicitly empty value behave the
        // same way.
        String loadedDate = preferences.getString(FINISH_DATE_KEY, "");
        if (loadedDate != null) {
            // Only non-empty text reaches DateTime.parse, which throws if the stored text is not a
            // valid ISO date-time.
            return ((loadedDate.length() > 0) ? 1 : null) != null ? DateTime.parse(loadedDate) : (DateTime) null;
        } else {
            return (DateTime) null;
        }
    }

    @Override
    public void put(DateTime date) {
        // The apply call commits asynchronously, while the in-memory preferences reflect the new
        // value at once for a following get.
        preferences.edit().putString(FINISH_DATE_KEY, date.toString()).apply();
    }

    @Override
    public void reset() {
        preferences.edit().remove(FINISH_DATE_KEY).apply();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final SharedPreferencesFinishDateRepository.Companion Companion = new SharedPreferencesFinishDateRepository.Companion();
}
