package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.infrastructure.dto.SubjectsResponse;

import f.b.j0.Function;

import g.f0.d.Intrinsics;

import java.util.List;

final class SubjectListMapper<T, R> implements Function {
    /**
     * Holds no state, so the single INSTANCE is reused.
     */
    public static final SubjectListMapper INSTANCE = new SubjectListMapper();

    SubjectListMapper() {
    }

    public final List<Subject> apply(SubjectsResponse it) {
        Intrinsics.b(it, "it");
        return RetrofitSubjectServiceKt.toSubjects(it);
    }

    @Override
    public Object apply(Object response) {
        return apply((SubjectsResponse) response);
    }
}
