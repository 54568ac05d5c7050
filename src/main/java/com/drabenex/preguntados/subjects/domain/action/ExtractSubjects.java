/*
 * Unwraps a question-subject record into its list of subjects, as a stateless mapping step shared
 * through one instance in the tutorial-visibility chain.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ExtractSubjects implements Function<QuestionSubject, List<? extends Subject>> {

    public static final ExtractSubjects INSTANCE = new ExtractSubjects();

    ExtractSubjects() {
    }

    /**
     * A null input fails fast before the list is read.
     */
    public final List<Subject> apply(QuestionSubject it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getSubjects();
    }
}
