package com.drabenex.preguntados.minishop.core.repository;

/**
 * Keeps the time at which the minishop was requested (as in v6).
 */
public interface RequestTimeRepository {
    long get();

    void save(long time);
}
