/*
 * Keeps the chosen subject id; get is empty when none is saved.
 */
package com.drabenex.triviaintro.domain.repository;

import io.reactivex.Maybe;

public interface SubjectRepository {
    Maybe<Long> get();

    void save(Long l);
}
