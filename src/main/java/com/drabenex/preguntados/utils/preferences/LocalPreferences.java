/*
 * Declares a typed key-value store. Callers can check for a key, read boolean, int, long or String
 * values with a fallback default, write them under a key, or wipe every entry with clean.
 */
package com.drabenex.preguntados.utils.preferences;

import androidx.annotation.NonNull;

public interface LocalPreferences {
    boolean containsPreference(String preferenceKey);

    boolean getBooleanPreference(@NonNull String preferenceKey, boolean defaultValue);

    int getIntPreference(@NonNull String preferenceKey, int defaultValue);

    long getLongPreference(@NonNull String preferenceKey, long defaultValue);

    String getStringPreference(@NonNull String preferenceKey, @NonNull String defaultValue);

    void savePreference(@NonNull String preferenceKey, int value);

    void savePreference(@NonNull String preferenceKey, long value);

    void savePreference(@NonNull String preferenceKey, boolean value);

    void savePreference(@NonNull String preferenceKey, @NonNull String value);

    void clean();
}
