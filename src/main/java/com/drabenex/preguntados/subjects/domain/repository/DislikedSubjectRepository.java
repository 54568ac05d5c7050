/*
 * Asynchronous contract to add or remove a disliked subject by id.
 */
package com.drabenex.preguntados.subjects.domain.repository;

import io.reactivex.Completable;

public interface DislikedSubjectRepository {
    Completable put(long subjectId);

    Completable remove(long subjectId);
}
