/*
 * Contract that loads the current Game asynchronously, as a single RxJava value.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import io.reactivex.Single;

public interface GameRepository {

    Single<Game> find();

}
