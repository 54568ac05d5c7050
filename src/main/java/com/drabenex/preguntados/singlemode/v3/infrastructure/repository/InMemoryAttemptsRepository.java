/*
 * Holds at most one Attempts value in memory. put replaces it. find returns null before any put
 * and after clean.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Attempts;
import com.drabenex.preguntados.singlemode.v3.core.repository.AttemptsRepository;

public final class InMemoryAttemptsRepository implements AttemptsRepository {

    private Attempts attempts;

    @Override
    public Attempts find() {
        return this.attempts;
    }

    @Override
    public void put(Attempts attempts) {
        this.attempts = attempts;
    }

    @Override
    public void clean() {
        this.attempts = null;
    }
}
