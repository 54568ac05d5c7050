/*
 * Looks up the subjects for a question id, and the Maybe may complete empty.
 */
package com.drabenex.preguntados.subjects.domain.services;

import com.drabenex.preguntados.subjects.domain.model.Subject;

import java.util.List;

import io.reactivex.Maybe;

public interface SubjectService {
    Maybe<List<Subject>> getSubjects(int questionId);
}
