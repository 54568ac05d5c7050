/*
 * Loads the game from the repository and yields its current question as an RxJava Single. An
 * absent game and an absent question are each tied to their own exception.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v2.core.action.QuestionNotReceivedException;
import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.domain.Question;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;

import io.reactivex.Single;

import g.e.b.l;

public final class GetCurrentQuestion
{
    private final GameRepository gameRepository;

    public GetCurrentQuestion(GameRepository gameRepository)
    {
        Intrinsics.checkNotNullParameter(gameRepository, "gameRepository");
        this.gameRepository = gameRepository;
    }

    public final Single<Question> invoke()
    {
        // A new GameNotCreatedException is built on each call and handed into the chain.
        // GameChangeEventsInitializer receives this action.
        Single question = gameRepository.find().b(e.b.k_2.a(new GameNotCreatedException())).d(new GameChangeEventsInitializer(this));
        Intrinsics.checkNotNullExpressionValue(question, "gameRepository.find()\n  \u2026 getQuestionOrError(it) }");
        return question;
    }

    /**
     * Package-visible rather than private, which leaves it reachable from
     * GameChangeEventsInitializer. A game with no current question yields a Single built from a
     * new QuestionNotReceivedException instead of a question.
     */
    final Single<Question> getQuestionOrError(Game game)
    {
        Question currentQuestion = game.getCurrentQuestion();
        Single single;
        if (currentQuestion != null)
        {
            single = Single.a(currentQuestion);
            if (single != null) {
                return single;
            }
        }
        single = Single.a(new QuestionNotReceivedException());
        Intrinsics.checkNotNullExpressionValue(single, "Single.error(QuestionNotReceivedException())");
        return single;
    }
}
