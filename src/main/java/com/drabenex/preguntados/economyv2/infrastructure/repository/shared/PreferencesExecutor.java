/*
 * Contract for reading and writing a long value under a string key.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared;

public interface PreferencesExecutor {
    long get(String key);

    void put(String key, long value);
}
