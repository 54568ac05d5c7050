package com.drabenex.preguntados.subjects.domain.repository;

import k.a.b;

/**
 * Marks or unmarks a subject as disliked, keyed only by its id.
 */
public interface DislikedSubjectRepository {
    b put(long subjectId);

    b remove(long subjectId);
}
