/*
 * Read-only contract that supplies a GameConfigResponse, an infrastructure-layer type, wrapped in
 * a Single.
 */
package com.drabenex.preguntados.survival.v2.core.repository;

import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse;

import f.b.a0;

public interface GameConfigResponseRepository {
    Single<GameConfigResponse> find();
}
