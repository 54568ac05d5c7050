package com.drabenex.preguntados.minishop.infrastructure.repository;

import com.drabenex.preguntados.minishop.core.repository.RequestTimeRepository;

/**
 * Keeps the minishop's request time in memory only: it starts at 0 and is lost with the instance
 * (as the v2 and v6 repositories do).
 */
public final class InMemoryRequestTimeRepository implements RequestTimeRepository {

    private long time;

    @Override
    public long get() {
        return this.time;
    }

    @Override
    public void save(long time) {
        this.time = time;
    }
}
