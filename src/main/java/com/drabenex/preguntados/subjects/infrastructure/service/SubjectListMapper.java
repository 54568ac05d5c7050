/*
 * RxJava Function turning a SubjectsResponse into a list of Subject by delegating to
 * toSubjectList; the single stateless INSTANCE can be shared by every stream.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.domain.model.Subject;
import com.drabenex.preguntados.subjects.infrastructure.dto.SubjectsResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class SubjectListMapper<T, R> implements Function {
    public static final SubjectListMapper INSTANCE = new SubjectListMapper();

    SubjectListMapper() {
    }

    public final List<Subject> apply(SubjectsResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return RetrofitSubjectServiceKt.toSubjectList(it);
    }

    @Override
    public Object apply(Object response) {
        // This raw entry point is what RxJava calls; any input that is not a SubjectsResponse
        // throws ClassCastException here.
        return apply((SubjectsResponse) response);
    }
}
