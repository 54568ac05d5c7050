/*
 * Declares storage for subjects: a put that reports completion through a Completable, a
 * synchronous read, and a clear.
 */
package com.drabenex.preguntados.subjects.domain.repository;

import com.drabenex.preguntados.subjects.domain.model.Subject;

import io.reactivex.Completable;

import java.util.List;

public interface SubjectsRepository {

    Completable put(List<Subject> subjects);

    List<Subject> get();

    void clear();
}
