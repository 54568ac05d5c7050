/*
 * Reads and stores a single request time as a long.
 */
package com.drabenex.preguntados.minishop.v2.core.repository;

public interface RequestTimeRepository {
    long get();

    void save(long requestTime);
}
