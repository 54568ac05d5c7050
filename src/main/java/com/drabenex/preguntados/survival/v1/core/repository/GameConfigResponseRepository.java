/*
 * Fetches one GameConfigResponse as a Single: one value or an error.
 */
package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.infrastructure.repository.response.GameConfigResponse;

import io.reactivex.Single;

public interface GameConfigResponseRepository {
    Single<GameConfigResponse> find();
}
