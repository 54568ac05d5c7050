/*
 * Keeps subjects in one in-memory list that put, get and clear all share. put defers appending
 * until its Completable is subscribed, get returns a snapshot, and clear empties the same list in
 * place.
 */
package com.drabenex.preguntados.subjects.infrastructure.repository;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.domain.repository.SubjectsRepository;

import io.reactivex.Completable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InMemorySubjectsRepository implements SubjectsRepository {
    /**
     * Puts accumulate rather than replace: two puts of [a] and [b] leave [a, b], and duplicates
     * are kept.
     */
    private List<Subject> subjects = new ArrayList();

    @Override
    public void clear() {
        this.subjects.clear();
    }

    // Returns a copy so callers cannot modify the stored list.
    @Override
    public List<Subject> get() {
        return CollectionsKt.toList((Iterable) this.subjects);
    }

    // The subjects are appended once the returned Completable is subscribed to.
    @Override
    public Completable put(final List<Subject> newSubjects) {
        // A null list fails here at call time, before any Completable exists.
        Intrinsics.checkParameterIsNotNull(newSubjects, "subjects");
        return Completable.fromCallable(new Callable<Object>() {
            @Override
            public final Object call() {
                return addSubjects();
            }

            public final boolean addSubjects() {
                // The callable runs once per subscription, so subscribing twice to the same
                // Completable appends the list twice; addAll's boolean result is discarded and
                // only completion is signalled.
                return InMemorySubjectsRepository.this.subjects.addAll(newSubjects);
            }
        });
    }
}
