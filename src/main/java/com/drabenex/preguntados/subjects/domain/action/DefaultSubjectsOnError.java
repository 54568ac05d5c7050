/*
 * Error fallback for FetchSubjects: any failure from the subjects service is replaced with the
 * shared empty default list, so the fetch still stores a result.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.model.Subject;

import java.util.List;

import io.reactivex.functions.Function;

final class DefaultSubjectsOnError<T, R> implements Function<Throwable, List<? extends Subject>> {
    public static final DefaultSubjectsOnError INSTANCE = new DefaultSubjectsOnError();

    @Override
    public final List<Subject> apply(Throwable it) {
        return FetchSubjectsKt.DEFAULT_SUBJECTS;
    }
}
