/*
 * Stores key-value preferences in one private SharedPreferences file, named at construction. Each
 * getter returns the stored value, or the caller's default when the key is missing. Each save
 * opens an editor, writes one key and commits it with apply. Apply updates memory at once and
 * writes to disk in the background.
 */
package com.drabenex.preguntados.triviathon.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
/**
 * Implementation of {@link LocalPreferences} using {@link SharedPreferences}
 */
public final class LocalPreferencesImpl implements LocalPreferences {

    private final SharedPreferences sharedPreferences;

    public LocalPreferencesImpl(Context context, String preferenceName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(preferenceName, "preferenceName");

        // MODE_PRIVATE limits the file to this app, and any other instance built with the same
        // name opens the same store.
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean containsPreference(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        return sharedPreferences.contains(key);
    }

    @Override
    public boolean getBooleanPreference(String preference, boolean valueByDefault) {
        Intrinsics.checkParameterIsNotNull(preference, "key");

        // SharedPreferences throws ClassCastException if the key holds another type, such as an
        // int saved through the int overload.
        return sharedPreferences.getBoolean(preference, valueByDefault);
    }

    @Override
    public int getIntPreference(String preference, int valueByDefault) {
        Intrinsics.checkParameterIsNotNull(preference, "key");

        // An int and a long are different stored types, so a value saved with the long overload
        // cannot be read here.
        return sharedPreferences.getInt(preference, valueByDefault);
    }

    @Override
    public long getLongPreference(String preference, long valueByDefault) {
        Intrinsics.checkParameterIsNotNull(preference, "key");

        return sharedPreferences.getLong(preference, valueByDefault);
    }

    @Override
    public String getStringPreference(String key, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A null default is rejected here, unlike a missing key, so callers cannot use null to
        // detect absence and should call containsPreference instead.
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");

        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void savePreference(String key, int value) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        // apply returns before the disk write finishes, but a read right after already sees the
        // new value because the in-memory map is updated first.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void savePreference(String key, long value) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        // A value saved here must be read back with getLongPreference. Reading it with
        // getIntPreference fails with a type mismatch.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void savePreference(String key, String value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");

        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void savePreference(String preference, boolean value) {
        Intrinsics.checkParameterIsNotNull(preference, "key");

        sharedPreferences.edit().putBoolean(preference, value).apply();
    }

    @Override
    public void clean() {
        // Removes every key in this file, including keys written by other code that uses the same
        // preference name.
        sharedPreferences.edit().clear().apply();
    }
}
