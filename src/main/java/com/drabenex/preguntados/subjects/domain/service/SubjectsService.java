/*
 * Single-operation contract whose clear returns a deferred Completable.
 */
package com.drabenex.preguntados.subjects.domain.service;

import io.reactivex.Completable;

public interface SubjectsService {
    Completable clear();
}
