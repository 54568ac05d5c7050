package com.drabenex.preguntados.classic.newgame.core.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;

import f.b.r;

import java.util.List;

/**
 * Both lookups take a user id; findByTerm also narrows the result by a search term.
 */
public interface OpponentsRepository {
    r<List<NewGameOpponent>> findAll(long userId);

    r<List<NewGameOpponent>> findByTerm(long userId, String term);
}
