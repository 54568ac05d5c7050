/*
 * Declares boolean and long reads and writes of stored feature settings, by key.
 */
package com.drabenex.preguntados.economy.rigthanswer.domain;

public interface FeaturePreferences {
    boolean getBoolean(String key);

    long getLong(String key);

    void put(String key, long value);

    void put(String key, boolean value);
}
