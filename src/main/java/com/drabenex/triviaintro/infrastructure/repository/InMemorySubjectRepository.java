/*
 * Keeps the chosen subject id in a field for the life of the instance.
 */
package com.drabenex.triviaintro.infrastructure.repository;

import com.drabenex.triviaintro.domain.repository.SubjectRepository;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class InMemorySubjectRepository implements SubjectRepository {
    private Long subjectId;

    @Override
    public Maybe<Long> get() {
        Maybe<Long> maybe;
        Long l = subjectId;
        if (l != null) {
            maybe = Maybe.just(l.longValue());
            if (maybe != null) {
                return maybe;
            }
        }
        maybe = Maybe.empty();
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.empty()");
        return maybe;
    }

    @Override
    public void save(Long subjectId) {
        this.subjectId = subjectId;
    }
}
