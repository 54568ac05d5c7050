/*
 * Persists, in a private SharedPreferences file, the wall-clock moment when the available feature
 * is due to change, and reports whether that moment has passed. putRemainingTime turns a countdown
 * in seconds into an absolute epoch-millis value, so the check survives restarts. hasChanged reads
 * that value back and compares it with now.
 */
package com.drabenex.preguntados.ladder.presentation.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;
import org.joda.time.Instant;

public final class AvailableFeatureChangedRepository {

    public static final Companion Companion = new Companion();
    private static final String SHARED_PREFERENCES_KEY = "com.drabenex.preguntados.ladder.notification";
    private static final String CHANGE_EPOCH_MILLIS_KEY = "change_epoch_millis";
    private final SharedPreferences preferences;

    private final Instant loadChangeInstant() {
        // With nothing stored, the default 0 is the epoch instant, which is in the past, so
        // hasChanged returns true until a time is first saved.
        return new Instant(this.preferences.getLong("change_epoch_millis", 0L));
    }

    private final long computeChangeEpochMillis(long secondsUntilChange) {
        // Example: now at 1,000,000 ms and 30 seconds gives 1,030,000 ms; negative seconds give a
        // moment already past. Joda's isBeforeNow reads the same time source.
        return DateTimeUtils.currentTimeMillis() + TimeUnit.SECONDS.toMillis(secondsUntilChange);
    }

    public final boolean hasChanged() {
        return this.loadChangeInstant().isBeforeNow();
    }

    public final void putRemainingTime(long secondsUntilChange) {
        SharedPreferences preferences = this.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("change_epoch_millis", this.computeChangeEpochMillis(secondsUntilChange));
        // apply updates the in-memory value at once and writes to disk later, so a hasChanged call
        // right after sees the new time.
        editor.apply();
    }

    public AvailableFeatureChangedRepository(Context context) {
        super();
        this.preferences = context.getSharedPreferences("com.drabenex.preguntados.ladder.notification", 0);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
