/*
 * Keeps a single Attempts object in a field, behind the AttemptsRepository interface.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryAttemptsRepository implements AttemptsRepository {
    private Attempts attempts;

    @Override
    public Attempts find() {
        // Returns null before the first put and after clean.
        return this.attempts;
    }

    @Override
    public void put(Attempts attempts) {
        // Null is rejected with an exception, so clearing must go through clean. A later put
        // replaces the earlier value.
        Intrinsics.checkNotNullParameter(attempts, "attempts");
        this.attempts = attempts;
    }

    @Override
    public void clean() {
        this.attempts = (Attempts) null;
    }
}
