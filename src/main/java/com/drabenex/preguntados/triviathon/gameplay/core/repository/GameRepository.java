package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import io.reactivex.Single;
/**
 * Source of the current Game. find returns it wrapped in Single.
 */
public interface GameRepository {

    Single<Game> find();
}
