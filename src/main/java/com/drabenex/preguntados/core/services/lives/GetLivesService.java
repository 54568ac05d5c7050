/*
 * Reads the player's lives by delegating to a LivesRepository that is injected once and
 * null-checked at construction.
 */
package com.drabenex.preguntados.core.services.lives;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;

import com.annimon.stream.Optional;

import kotlin.jvm.internal.Intrinsics;

public final class GetLivesService {

    private final LivesRepository livesRepository;

    public GetLivesService(LivesRepository livesRepository) {
        Intrinsics.checkParameterIsNotNull(livesRepository, "livesRepository");

        this.livesRepository = livesRepository;
    }

    public final Optional<Lives> find() {
        Optional<Lives> lives = livesRepository.find();

        // A null Optional from the repository fails here, while an empty Optional is returned
        // unchanged.
        Intrinsics.checkExpressionValueIsNotNull(lives, "livesRepository.find()");

        return lives;
    }
}
