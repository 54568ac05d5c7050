package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;

import f.b.j0.n;

import g.g0.d.m;

import java.util.List;

/**
 * A shared stateless instance that turns a question's subject holder into its subject list.
 */
final class ExtractSubjects implements n<QuestionSubject, List<? extends Subject>> {

    public static final ExtractSubjects INSTANCE = new ExtractSubjects();

    ExtractSubjects() {
    }

    public final List<Subject> apply(QuestionSubject it) {
        m.b(it, "it");
        return it.getSubjects();
    }
}
