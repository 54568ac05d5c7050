/*
 * Declares a source of opponent lists for a user, either all of them or those matching a search
 * term, delivered as Observable streams.
 */
package com.drabenex.preguntados.classic.newgame.core.repository;

import com.drabenex.preguntados.classic.newgame.core.domain.NewGameOpponent;

import io.reactivex.Observable;

import java.util.List;

public interface OpponentsRepository {
    Observable<List<NewGameOpponent>> findAll(long userId);

    Observable<List<NewGameOpponent>> findByTerm(long userId, String term);
}
