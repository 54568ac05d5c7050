/*
 * Asynchronous contract to add or remove a followed subject by id.
 */
package com.drabenex.preguntados.subjects.domain.repository;

import io.reactivex.Completable;

public interface FollowedSubjectRepository {
    Completable put(long subjectId);

    Completable remove(long subjectId);
}
