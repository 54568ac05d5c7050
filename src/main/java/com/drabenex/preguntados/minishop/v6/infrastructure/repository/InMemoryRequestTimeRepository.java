/*
 * Keeps a single request time in a field that starts at 0 and is overwritten by each save; the
 * value lives only as long as the instance.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure.repository;

import com.drabenex.preguntados.minishop.v6.core.repository.RequestTimeRepository;

public final class InMemoryRequestTimeRepository implements RequestTimeRepository {

    private long time = 0L;

    @Override
    public long get() {
        return time;
    }

    @Override
    public void save(final long time) {
        this.time = time;
    }
}
