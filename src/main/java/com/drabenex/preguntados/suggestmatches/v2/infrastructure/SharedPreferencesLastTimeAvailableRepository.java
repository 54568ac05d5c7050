/*
 * Keeps one timestamp in a private shared-preferences file, so the last-available time survives
 * restarts; find reads it and save overwrites it.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import static com.drabenex.preguntados.suggestmatches.v2.infrastructure.SharedPreferencesLastTimeAvailableRepositoryKt.KEY_LAST_TIME_AVAILABLE_MILLIS;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.suggestmatches.v2.domain.LastTimeAvailable;
import com.drabenex.preguntados.suggestmatches.v2.repository.LastTimeAvailableRepository;

public final class SharedPreferencesLastTimeAvailableRepository
        implements LastTimeAvailableRepository {

    private final SharedPreferences preferences;

    public SharedPreferencesLastTimeAvailableRepository(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; renaming the file would hide any timestamp already saved
        // under the old name.
        this.preferences = context.getSharedPreferences("com.drabenex.preguntados.suggestedmatches", 0);
    }

    @Override
    public LastTimeAvailable find() {
        // Defaults to 0 when nothing has been saved, so the elapsed time equals the full current
        // epoch time and the three-hour check passes.
        long lastTimeAvailableInMillis = preferences.getLong(KEY_LAST_TIME_AVAILABLE_MILLIS, 0);
        return new LastTimeAvailable(lastTimeAvailableInMillis);
    }

    @Override
    public void save(LastTimeAvailable lastTimeAvailable) {
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so an
        // immediate find sees the new value.
        preferences.edit()
                .putLong(KEY_LAST_TIME_AVAILABLE_MILLIS, lastTimeAvailable.getValue())
                .apply();
    }
}
