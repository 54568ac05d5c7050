/*
 * Hands clearing to the subjects service and returns its Completable unchanged, leaving
 * subscription and error handling to the caller.
 */
package com.drabenex.preguntados.subjects.domain.action;

import com.drabenex.preguntados.subjects.domain.service.SubjectsService;

import io.reactivex.Completable;

public final class ClearListSubjects  {
    private final SubjectsService subjectsService;

    public ClearListSubjects(SubjectsService subjectsService) {
        this.subjectsService = subjectsService;
    }

    public final Completable invoke() {
        return subjectsService.clear();
    }
}
