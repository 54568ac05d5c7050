/*
 * Stores the events cache expiration moment in SharedPreferences as text in one fixed pattern and
 * parses it back on read. getDateTime returns null while the key is absent, replaceExpirationTime
 * overwrites it, and clear removes it.
 */
package com.drabenex.preguntados.analytics.infrastructure.service;

import android.content.SharedPreferences;

import com.drabenex.preguntados.analytics.core.domain.services.CacheExpirationTime;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class SharedPreferencesCacheExpirationTime implements CacheExpirationTime {
    public static final Companion Companion = new Companion(null);
    public static final String CACHE_EXPIRATION_KEY = "events_cache_expiration_key";
    private final DateTimeFormatter formatter;
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesCacheExpirationTime(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // The pattern has no zone or milliseconds, so 10:15:30.750 is saved as 10:15:30 and parsed
        // back in the default time zone.
        this.formatter = DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");
    }

    @Override
    public DateTime getDateTime() {
        return this.sharedPreferences.contains(CACHE_EXPIRATION_KEY) ? readExpirationTime() : null;
    }

    private final DateTime readExpirationTime() {
        // The fallback, one year before now, applies only if getString finds no value, since this
        // runs after contains has seen the key.
        String parsedDateTime = this.sharedPreferences.getString(CACHE_EXPIRATION_KEY, defaultExpirationTime());
        DateTime parseDateTime = this.formatter.parseDateTime(parsedDateTime);
        return parseDateTime;
    }

    private final String defaultExpirationTime() {
        String print = this.formatter.print(DateTime.now().minusYears(1));
        return print;
    }

    @Override
    public void replaceExpirationTime(DateTime dateTime) {
        // apply() changes the in-memory value at once, so a following getDateTime reads the new
        // time before the disk write finishes.
        this.sharedPreferences.edit().putString(CACHE_EXPIRATION_KEY, formatDateTime(dateTime)).apply();
    }

    private final String formatDateTime(DateTime dateTime) {
        return this.formatter.print(dateTime);
    }

    @Override
    public void clear() {
        this.sharedPreferences.edit().remove(CACHE_EXPIRATION_KEY).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
