/*
 * Backs LocalPreferences with one SharedPreferences file chosen by name. Each write opens its own
 * editor and finishes with apply, so the change is visible in memory at once while the disk write
 * runs in the background.
 */
package com.drabenex.preguntados.dailyquestion.v4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class LocalPreferencesImpl implements LocalPreferences {
    private SharedPreferences sharedPreferences;

    public LocalPreferencesImpl(@NonNull Context context, @NonNull String preferencesName) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file, and the same name
        // always gives the same shared instance.
        this.sharedPreferences = context.getSharedPreferences(preferencesName, 0);
    }

    @Override
    public void clean() {
        // Removes every key in this file, including keys written by other code that uses the same
        // preferences name.
        this.sharedPreferences.edit().clear().apply();
    }

    @Override
    public boolean getBooleanPreference(@NonNull String key, boolean defaultValue) {
        return this.sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public long getLongPreference(@NonNull String key, long defaultValue) {
        return this.sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public void savePreference(@NonNull String key, int value) {
        // The value is stored as an int and must be read back as one; reading this key through
        // getLongPreference throws ClassCastException.
        this.sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void savePreference(@NonNull String key, long value) {
        this.sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void savePreference(@NonNull String key, @NonNull String value) {
        this.sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void savePreference(@NonNull String key, boolean value) {
        this.sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
