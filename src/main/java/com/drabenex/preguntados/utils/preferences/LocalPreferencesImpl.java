/*
 * Implements LocalPreferences on top of one Android SharedPreferences file, opened by name in
 * private mode at construction. Each write and clean opens its own editor and commits it with
 * apply. That updates the in-memory copy at once and writes to disk in the background, so a read
 * right after a save sees the new value. Reads hand the caller's default to SharedPreferences,
 * which returns it when the key is absent.
 */
package com.drabenex.preguntados.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class LocalPreferencesImpl implements LocalPreferences {

    private final SharedPreferences sharedPreferences;

    @Override
    public void savePreference(@NonNull String preferenceKey, boolean value) {
        sharedPreferences.edit().putBoolean(preferenceKey, value).apply();
    }

    @Override
    public void savePreference(@NonNull String preferenceKey, @NonNull String value) {
        sharedPreferences.edit().putString(preferenceKey, value).apply();
    }

    @Override
    public void savePreference(@NonNull String preferenceKey, int value) {
        sharedPreferences.edit().putInt(preferenceKey, value).apply();
    }

    @Override
    public void savePreference(@NonNull String preferenceKey, long value) {
        sharedPreferences.edit().putLong(preferenceKey, value).apply();
    }

    public LocalPreferencesImpl(@NonNull Context context, @NonNull String preferencesName) {
        // Instances built with the same name share one underlying file, so their keys and clean
        // calls affect each other.
        sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean containsPreference(@NonNull String preferenceKey) {
        return sharedPreferences.contains(preferenceKey);
    }

    @Override
    public boolean getBooleanPreference(@NonNull String preferenceKey, boolean defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException instead of
        // returning the default, so each key must always be saved and read with the same type.
        return sharedPreferences.getBoolean(preferenceKey, defaultValue);
    }

    @Override
    public int getIntPreference(@NonNull String preferenceKey, int defaultValue) {
        return sharedPreferences.getInt(preferenceKey, defaultValue);
    }

    @Override
    public long getLongPreference(@NonNull String preferenceKey, long defaultValue) {
        return sharedPreferences.getLong(preferenceKey, defaultValue);
    }

    @Override
    public String getStringPreference(@NonNull String preferenceKey, @NonNull String defaultValue) {
        return sharedPreferences.getString(preferenceKey, defaultValue);
    }

    @Override
    public void clean() {
        sharedPreferences.edit().clear().apply();
    }
}
