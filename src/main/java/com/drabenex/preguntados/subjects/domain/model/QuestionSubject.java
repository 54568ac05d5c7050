/*
 * Pairs one Question with the list of Subject entries attached to it, and both must be non-null at
 * construction. The list reference is stored and returned as given, so holders of it share the
 * same list.
 */
package com.drabenex.preguntados.subjects.domain.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionSubject {
    private final Question question;
    private final List<Subject> subjects;

    public QuestionSubject(Question question, List<Subject> list) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(list, "subjects");
        this.question = question;
        this.subjects = list;
    }

    public final Question getQuestion() {
        return this.question;
    }

    public final List<Subject> getSubjects() {
        return this.subjects;
    }
}
