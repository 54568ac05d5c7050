package com.drabenex.preguntados.classic.game.core.service;

import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Hands on the repository's list of games one by one.
 */
final class ListToItemsMapper implements Function<List<GameDTO>, Iterable<GameDTO>> {
    static final ListToItemsMapper INSTANCE = new ListToItemsMapper();

    private ListToItemsMapper() {
    }

    @Override
    public Iterable<GameDTO> apply(List<GameDTO> games) {
        return games;
    }
}
