/*
 * Implements the key-value store on top of one Android SharedPreferences file opened in private
 * mode. Reads delegate straight to SharedPreferences and return the default when the key is
 * absent. Every write opens an editor, changes one entry and commits it asynchronously with apply.
 */
package com.drabenex.preguntados.ads.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class SharedAdPreferences implements LocalAdPreferences {

    private SharedPreferences sharedPreferences;

    /** Opens the private shared preferences file with the given name
     * @param context the application context
     * @param preferenceFileTag the name of the shared preferences file
     */
    public SharedAdPreferences(@NonNull Context context, @NonNull String preferenceFileTag){
        sharedPreferences = context.getSharedPreferences(preferenceFileTag, Context.MODE_PRIVATE);
    }

    @Override
    public void clean() {
        // apply updates the in-memory copy at once and writes to disk in the background. A read
        // made right after clean therefore already sees an empty store.
        sharedPreferences.edit().clear().apply();
    }

    @Override
    public boolean containsPreference(@NonNull String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public boolean getBooleanPreference(@NonNull String key, boolean defValue){
        return sharedPreferences.getBoolean(key, defValue);
    }

    @Override
    public int getIntPreference(@NonNull String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    @Override
    public long getLongPreference(@NonNull String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    @Override
    public String getStringPreference(@NonNull String key, @NonNull String defValue){
        // SharedPreferences throws ClassCastException when the key holds a value of a different
        // type. The other typed getters behave the same way for their own types.
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public void savePreference(@NonNull String key, @NonNull String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void savePreference(@NonNull String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void savePreference(@NonNull String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void savePreference(@NonNull String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
}
