/*
 * Contract for reading toggles as RxJava Singles, all at once or by name, and for storing one
 * toggle's enabled flag as a Completable.
 */
package com.drabenex.preguntados.toggles.core;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

public interface FeatureToggleRepository {
    Single<List<Toggle>> findAll();

    Single<Toggle> findByName(String name);

    Completable put(String name, boolean enabled);
}
