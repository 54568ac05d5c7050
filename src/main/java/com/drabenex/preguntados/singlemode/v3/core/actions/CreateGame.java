/*
 * Prepares a game by emptying the question repository and then fetching the game. When the fetch
 * succeeds, its questions are stored so later question lookups read from them.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;
import com.drabenex.preguntados.singlemode.v3.core.repository.GameRepository;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class CreateGame {
    private final GameRepository gamesRepository;
    private final QuestionRepository questionsRepository;

    public CreateGame(GameRepository gamesRepository, QuestionRepository questionsRepository) {
        this.gamesRepository = gamesRepository;
        this.questionsRepository = questionsRepository;
    }

    public final Single<Game> build() {
        // The clear runs as soon as build is called, even if the returned Single is never
        // subscribed.
        this.questionsRepository.clear();
        // Questions are stored only on success; a failed fetch leaves the question repository
        // empty.
        Single<Game> single = this.gamesRepository.find().doOnSuccess(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                CreateGame.this.questionsRepository.put(game.getQuestions());

            }
        });
        return single;
    }
}
