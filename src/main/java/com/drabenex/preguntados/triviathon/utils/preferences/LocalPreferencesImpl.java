package com.drabenex.preguntados.triviathon.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import m.f0.d.m_2;

/**
 * Implementation of {@link LocalPreferences} using {@link SharedPreferences}
 */
public final class LocalPreferencesImpl implements LocalPreferences {

    private final SharedPreferences sharedPreferences;

    public LocalPreferencesImpl(Context context, String preferenceName) {
        m_2.c(context, "context");
        m_2.c(preferenceName, "preferenceName");

        // The same preferenceName opens the same store. MODE_PRIVATE keeps the file readable only
        // by this app.
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean containsPreference(String key) {
        m_2.c(key, "key");

        return sharedPreferences.contains(key);
    }

    @Override
    public boolean getBooleanPreference(String preference, boolean valueByDefault) {
        m_2.c(preference, "key");

        // SharedPreferences throws ClassCastException if the key was saved with a different type,
        // even with a default given.
        return sharedPreferences.getBoolean(preference, valueByDefault);
    }

    @Override
    public int getIntPreference(String preference, int valueByDefault) {
        m_2.c(preference, "key");

        return sharedPreferences.getInt(preference, valueByDefault);
    }

    @Override
    public long getLongPreference(String preference, long valueByDefault) {
        m_2.c(preference, "key");

        return sharedPreferences.getLong(preference, valueByDefault);
    }

    @Override
    public String getStringPreference(String key, String defaultValue) {
        m_2.c(key, "key");
        m_2.c(defaultValue, "defaultValue");

        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void savePreference(String key, int value) {
        m_2.c(key, "key");

        // apply() updates memory at once and writes to disk in the background without reporting
        // failure. Separate saves are not atomic together.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void savePreference(String key, long value) {
        m_2.c(key, "key");

        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void savePreference(String key, String value) {
        m_2.c(key, "key");
        m_2.c(value, "value");

        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void savePreference(String preference, boolean value) {
        m_2.c(preference, "key");

        sharedPreferences.edit().putBoolean(preference, value).apply();
    }

    @Override
    public void clean() {
        // Removes every key in this named store only, not other preference files.
        sharedPreferences.edit().clear().apply();
    }
}
