/*
 * Starts a new game. The cached questions are cleared first, then the game is fetched from the
 * games repository. When the fetch succeeds, the game's questions are stored in the question
 * repository, which GetQuestion reads from.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.GameRepository;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class CreateGame {

    private final GameRepository gamesRepository;
    private final QuestionRepository questionsRepository;

    public CreateGame(GameRepository gamesRepository, QuestionRepository questionsRepository) {
        Intrinsics.checkParameterIsNotNull(gamesRepository, "gamesRepository");
        Intrinsics.checkParameterIsNotNull(questionsRepository, "questionsRepository");
        this.gamesRepository = gamesRepository;
        this.questionsRepository = questionsRepository;
    }

    public final Single<Game> invoke() {
        // Clearing runs when invoke is called, not on subscription. The old questions are gone
        // even if the returned Single is never subscribed or the fetch fails.
        questionsRepository.clear();
        Single<Game> single = gamesRepository.find().doOnSuccess(new Consumer<Game>() {
            @Override
            public final void accept(Game game) {
                Intrinsics.checkParameterIsNotNull(game, "game");
                questionsRepository.put(game.getQuestions());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "gamesRepository.find().d…ory.put(game.questions) }");
        return single;
    }
}
