/*
 * Kotlin function-reference object bound to one QuestionSubjectsRepository; FetchSubjects uses it
 * to store each QuestionSubject it builds.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.repository.QuestionSubjectsRepository;

import io.reactivex.Completable;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to QuestionSubjectsRepository.put
final class QuestionSubjectPutter extends FunctionReference {
    QuestionSubjectPutter(QuestionSubjectsRepository repository) {
        // Arity 1 and the repository as the bound receiver let invoke call put on that repository;
        // getName, getOwner and getSignature describe put for Kotlin reflection.
        super(1, repository);
    }

    public final Completable invoke(QuestionSubject questionSubject) {
        return ((QuestionSubjectsRepository) this.receiver).put(questionSubject);
    }

    @Override
    public final String getName() {
        return "put";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(QuestionSubjectsRepository.class);
    }

    @Override
    public final String getSignature() {
        // Must match put's JVM descriptor: it takes one QuestionSubject and returns a Completable.
        return "put(Lcom/drabenex/preguntados/subjects/domain/model/QuestionSubject;)Lio/reactivex/Completable;";
    }
}
