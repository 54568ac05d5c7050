/*
 * Abstracts a store of long values keyed by strings, with put and get.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared;

public interface PreferencesExecutor {
    void put(String key, long value);

    long get(String key);
}
