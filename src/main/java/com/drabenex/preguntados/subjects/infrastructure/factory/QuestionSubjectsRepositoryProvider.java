/*
 * Zero-argument function object that returns a new InMemoryQuestionSubjectsRepository on each
 * invoke. SubjectsFactory wraps INSTANCE in LazyKt.lazy, so it runs once there.
 */
package com.drabenex.preguntados.subjects.infrastructure.factory;

import com.drabenex.preguntados.subjects.infrastructure.repository.InMemoryQuestionSubjectsRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class QuestionSubjectsRepositoryProvider extends Lambda<InMemoryQuestionSubjectsRepository> implements Function0<InMemoryQuestionSubjectsRepository> {
    public static final QuestionSubjectsRepositoryProvider INSTANCE = new QuestionSubjectsRepositoryProvider();

    QuestionSubjectsRepositoryProvider() {
        super(0);
    }

    @Override
    public final InMemoryQuestionSubjectsRepository invoke() {
        // Each call builds a separate repository, so shared state only comes from going through
        // the lazy holder.
        return new InMemoryQuestionSubjectsRepository();
    }
}
