/*
 * Declares a key-value store of local settings. It offers a presence check, typed reads that each
 * take a default value, saves overloaded on the value's type, and a clean that empties the store.
 */
package com.drabenex.preguntados.utils;

public interface LocalPreferences {
    void clean();

    boolean containsPreference(String preference);

    boolean getBooleanPreference(String preference, boolean defaultValue);

    int getIntPreference(String preference, int defaultValue);

    long getLongPreference(String preference, long defaultValue);

    String getStringPreference(String preference, String defaultValue);

    void savePreference(String preference, boolean value);

    void savePreference(String preference, String value);

    void savePreference(String preference, int value);

    void savePreference(String preference, long value);

}
