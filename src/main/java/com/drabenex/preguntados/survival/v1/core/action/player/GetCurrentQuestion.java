/*
 * Reads the current question of the stored game as a Single. If the game repository is empty, the
 * result fails with GameNotCreatedException. If the game's current question is null, it fails with
 * QuestionNotReceivedException. switchIfEmpty turns an empty Maybe into an error, so flatMapSingle
 * only ever receives a real game.
 */
package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v1.core.action.QuestionNotReceivedException;
import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.domain.Question;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;

import io.reactivex.Single;
import io.reactivex.Maybe;

public final class GetCurrentQuestion {

    private final GameRepository gameRepository;

    public GetCurrentQuestion(GameRepository gameRepository) {
        this.gameRepository = gameRepository;
    }

    public final Single<Question> invoke() {
        return gameRepository.find()
                .switchIfEmpty(Maybe.error(new GameNotCreatedException()))
                .flatMapSingle(this::getQuestionOrError);
    }

    /**
     * Turns a null question into an error signal, because Single.just would reject null.
     */
    final Single<Question> getQuestionOrError(Game it) {
        Question question = it.getCurrentQuestion();
        return question != null ? Single.just(question) : Single.error(new QuestionNotReceivedException());
    }

}
