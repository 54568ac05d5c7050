/*
 * Backs LocalPreferences with one Android SharedPreferences file, opened in private mode under the
 * name given to the constructor. Reads pass straight through with their defaults. Each save or
 * clean opens its own editor and applies it, so the change is visible in memory at once and
 * written to disk asynchronously.
 */
package com.drabenex.preguntados.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalPreferencesImpl implements LocalPreferences {

    private SharedPreferences preferences;

    public LocalPreferencesImpl(Context context, String preferencesName) {
        // Instances made with the same name share one file, so their keys can collide.
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public void clean() {
        // Removes every key in the file, including keys written through other instances of the
        // same name.
        preferences.edit().clear().apply();
    }

    @Override
    public boolean containsPreference(final String preference) {
        return preferences.contains(preference);
    }

    @Override
    public boolean getBooleanPreference(final String preference, final boolean default_value) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default; the other typed getters behave the same way.
        return preferences.getBoolean(preference, default_value);
    }

    @Override
    public int getIntPreference(final String preference, final int default_value) {
        return preferences.getInt(preference, default_value);
    }

    @Override
    public long getLongPreference(final String preference, final long default_value) {
        return preferences.getLong(preference, default_value);
    }

    @Override
    public String getStringPreference(final String preference, final String default_value) {
        return preferences.getString(preference, default_value);
    }

    @Override
    public void savePreference(final String preference, final boolean value) {
        preferences.edit().putBoolean(preference, value).apply();
    }

    @Override
    public void savePreference(final String preference, final String value) {
        preferences.edit().putString(preference, value).apply();
    }

    @Override
    public void savePreference(final String preference, final int value) {
        preferences.edit().putInt(preference, value).apply();
    }

    @Override
    public void savePreference(final String preference, final long value) {
        preferences.edit().putLong(preference, value).apply();
    }
}
