/*
 * Thin string wrapper over SharedPreferences: get returns null for absent keys, and put updates
 * memory immediately while apply writes to disk asynchronously.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure;

import android.content.SharedPreferences;

public final class LocalPreferences {

    private final SharedPreferences sharedPreferences;

    public LocalPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final String get(String key) {
        return sharedPreferences.getString(key, null);
    }

    public final void put(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
