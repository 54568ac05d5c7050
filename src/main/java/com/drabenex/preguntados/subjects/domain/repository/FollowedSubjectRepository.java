package com.drabenex.preguntados.subjects.domain.repository;

import k.a.b;

/**
 * Follows or unfollows a subject, keyed only by its id.
 */
public interface FollowedSubjectRepository {
    b put(long subjectId);

    b remove(long subjectId);
}
