/*
 * Key-based store for boolean and long feature flags, with an overloaded put for each value type.
 */
package com.drabenex.preguntados.triviathon.utils.preferences;

public interface FeaturePreferences {

    boolean getBoolean(String key);

    void put(String key, boolean value);

    long getLong(String key);

    void put(String key, long value);

}
