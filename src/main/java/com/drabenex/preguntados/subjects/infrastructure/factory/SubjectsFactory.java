/*
 * Holds one lazily built in-memory repository of each kind for the whole process. Each Lazy
 * delegate runs its provider on the first getValue and returns the same instance afterwards, so
 * every caller of the create methods shares that state. Only createSubjectsRepository is static;
 * the first-time repository is reached through INSTANCE.
 */
package com.drabenex.preguntados.subjects.infrastructure.factory;

import com.drabenex.preguntados.subjects.infrastructure.repository.InMemoryFirstTimeSubjectsSubjectsRepository;
import com.drabenex.preguntados.subjects.infrastructure.repository.InMemoryQuestionSubjectsRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SubjectsFactory {
    public static final SubjectsFactory INSTANCE = new SubjectsFactory();
    /**
     * LazyKt.lazy without a mode argument is synchronized, so concurrent first calls still build
     * one repository.
     */
    private static final Lazy firstTimeSubjectRepository$delegate = LazyKt.lazy(FirstTimeSubjectRepositoryProvider.INSTANCE);
    private static final Lazy questionSubjectsRepository$delegate = LazyKt.lazy(QuestionSubjectsRepositoryProvider.INSTANCE);

    private SubjectsFactory() {
    }

    public final InMemoryFirstTimeSubjectsSubjectsRepository createFirstTimeSubjectRepository() {
        return getFirstTimeSubjectRepository();
    }

    public static final InMemoryQuestionSubjectsRepository createSubjectsRepository() {
        return INSTANCE.getQuestionSubjectsRepository();
    }

    private final InMemoryQuestionSubjectsRepository getQuestionSubjectsRepository() {
        return (InMemoryQuestionSubjectsRepository) questionSubjectsRepository$delegate.getValue();
    }

    private final InMemoryFirstTimeSubjectsSubjectsRepository getFirstTimeSubjectRepository() {
        return (InMemoryFirstTimeSubjectsSubjectsRepository) firstTimeSubjectRepository$delegate.getValue();
    }
}
