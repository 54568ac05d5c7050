/*
 * Maps a stored QuestionSubject to whether its subject list is non-empty, for the tutorial check.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;

import io.reactivex.functions.Function;

final class SubjectsPresence<T, R> implements Function<T, R> {
    public static final SubjectsPresence INSTANCE = new SubjectsPresence();

    public final boolean hasAnySubjects(QuestionSubject it) {
        // XOR with true negates isEmpty, so an empty list gives false and a list of one or more
        // gives true.
        return it.getSubjects().isEmpty() ^ true;
    }

    @Override
    public Object apply(Object o) {
        return hasAnySubjects((QuestionSubject) o);
    }
}
