package com.drabenex.preguntados.core.services.lives;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;

import d.c.a.Optional;

import g.f0.d.Intrinsics;

public final class GetLivesService {

    private final LivesRepository livesRepository;

    public GetLivesService(LivesRepository livesRepository) {
        Intrinsics.b(livesRepository, "livesRepository");

        this.livesRepository = livesRepository;
    }

    /**
     * The repository result is returned as is. An empty Optional reaches the caller unchanged, so
     * the caller must handle it.
     */
    public final Optional<Lives> find() {
        Optional<Lives> lives = livesRepository.find();

        Intrinsics.a(lives, "livesRepository.find()");

        return lives;
    }
}
