/*
 * Key-value store of boolean and long values, with typed getters and a put overload per type.
 */
package com.drabenex.preguntados.rightanswer.minishop.core.repository;

public interface FeaturePreferences {

    boolean getBoolean(String key);

    long getLong(String key);

    void put(String key, long value);

    void put(String key, boolean value);
}
