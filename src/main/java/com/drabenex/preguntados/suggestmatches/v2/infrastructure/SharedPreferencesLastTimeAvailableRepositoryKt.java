/*
 * Holds the preference key under which the last-available timestamp is stored.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

public final class SharedPreferencesLastTimeAvailableRepositoryKt {

    public static final String KEY_LAST_TIME_AVAILABLE_MILLIS = "last_time_available_in_millis";
}
