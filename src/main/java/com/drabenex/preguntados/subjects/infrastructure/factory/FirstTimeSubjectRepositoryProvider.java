/*
 * Zero-argument function object that creates a fresh InMemoryFirstTimeSubjectsSubjectsRepository
 * whenever it is invoked. SubjectsFactory hands its shared INSTANCE to LazyKt.lazy, so the
 * repository is built once, on first use.
 */
package com.drabenex.preguntados.subjects.infrastructure.factory;

import com.drabenex.preguntados.subjects.infrastructure.repository.InMemoryFirstTimeSubjectsSubjectsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FirstTimeSubjectRepositoryProvider extends Lambda<InMemoryFirstTimeSubjectsSubjectsRepository> implements Function0<InMemoryFirstTimeSubjectsSubjectsRepository> {
    public static final FirstTimeSubjectRepositoryProvider INSTANCE = new FirstTimeSubjectRepositoryProvider();

    FirstTimeSubjectRepositoryProvider() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final InMemoryFirstTimeSubjectsSubjectsRepository invoke() {
        return new InMemoryFirstTimeSubjectsSubjectsRepository();
    }
}
