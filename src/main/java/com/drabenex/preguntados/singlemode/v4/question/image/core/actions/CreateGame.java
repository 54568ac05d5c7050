/*
 * Starts a game. build empties the question repository right away, then returns the game
 * repository's lookup. Once that lookup emits a game, the game's questions are put into the
 * question repository.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.GameRepository;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CreateGame {
    private final GameRepository gamesRepository;
    private final QuestionRepository questionsRepository;

    public CreateGame(GameRepository gamesRepository, QuestionRepository questionsRepository) {
        Intrinsics.checkNotNullParameter(gamesRepository, "gamesRepository");
        Intrinsics.checkNotNullParameter(questionsRepository, "questionsRepository");
        this.gamesRepository = gamesRepository;
        this.questionsRepository = questionsRepository;
    }

    public final Single<Game> build() {
        // This runs when build is called, before anyone subscribes. The repository is emptied even
        // if the returned Single is never subscribed or later fails.
        questionsRepository.clear();
        // doOnSuccess fills the question repository only when find emits a game. An error from
        // find leaves it empty.
        Single<Game> c = gamesRepository.find().doOnSuccess(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                Intrinsics.checkNotNullParameter(game, "game");
                CreateGame.this.questionsRepository.put(game.getQuestions());
            }
        });
        Intrinsics.checkNotNullExpressionValue(c, "gamesRepository.find().d\u2026ory.put(game.questions) }");
        return c;
    }
}
