/*
 * Fulfils the subjects service's clear operation by returning the Completable from the static
 * module call, keeping no state of its own.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.subjects.domain.service.SubjectsService;
import com.drabenex.preguntados.subjects.module.SubjectsModule;

import io.reactivex.Completable;

public final class ClearListSubjectsService implements SubjectsService {

    @Override
    public Completable clear() {
        return SubjectsModule.clearSubjects();
    }
}
