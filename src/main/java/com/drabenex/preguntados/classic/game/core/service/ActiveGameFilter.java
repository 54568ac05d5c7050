package com.drabenex.preguntados.classic.game.core.service;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.functions.Predicate;

/**
 * Keeps the games that are still active (not pending, ended or rejected).
 */
final class ActiveGameFilter implements Predicate<GameDTO> {
    static final ActiveGameFilter INSTANCE = new ActiveGameFilter();

    private ActiveGameFilter() {
    }

    @Override
    public boolean test(GameDTO game) {
        return game.isActive();
    }
}
