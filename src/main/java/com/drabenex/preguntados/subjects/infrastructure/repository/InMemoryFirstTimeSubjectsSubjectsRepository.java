package com.drabenex.preguntados.subjects.infrastructure.repository;

import com.drabenex.preguntados.subjects.domain.repository.FirstTimeSubjectsRepository;

/**
 * The first-time flag of the subjects buttons, kept in memory: true until setNo, then false for
 * the rest of the process.
 */
public final class InMemoryFirstTimeSubjectsSubjectsRepository implements FirstTimeSubjectsRepository {

    private boolean firstTime = true;

    @Override
    public boolean itIs() {
        return firstTime;
    }

    @Override
    public void setNo() {
        firstTime = false;
    }
}
