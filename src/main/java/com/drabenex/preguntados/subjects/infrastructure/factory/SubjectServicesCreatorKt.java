/*
 * Top-level factory function that returns a new ClearListSubjectsService, typed as the
 * SubjectsService interface, on every call.
 */
package com.drabenex.preguntados.subjects.infrastructure.factory;

import com.drabenex.preguntados.subjects.domain.service.SubjectsService;
import com.drabenex.preguntados.subjects.infrastructure.service.ClearListSubjectsService;

public final class SubjectServicesCreatorKt {
    public static final SubjectsService createClearSubjectsService() {
        return new ClearListSubjectsService();
    }
}
