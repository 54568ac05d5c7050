package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v2.core.action.QuestionNotReceivedException;
import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.domain.Question;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;

import e.b.B;

import g.e.b.l;

/**
 * Yields the current question of the stored game, or an error.
 */
public final class GetCurrentQuestion
{
    private final GameRepository gameRepository;

    public GetCurrentQuestion(GameRepository gameRepository)
    {
        l.b(gameRepository, "gameRepository");
        this.gameRepository = gameRepository;
    }

    public final B<Question> invoke()
    {
        // Two failures can come out: the GameNotCreatedException built here, and
        // QuestionNotReceivedException from getQuestionOrError.
        B question = gameRepository.find().b(e.b.k_2.a(new GameNotCreatedException())).d(new GameChangeEventsInitializer(this));
        l.a(question, "gameRepository.find()\n  \u2026 getQuestionOrError(it) }");
        return question;
    }

    final B<Question> getQuestionOrError(Game game)
    {
        Question currentQuestion = game.getCurrentQuestion();
        B single;
        // A game without a current question produces an error rather than a null value.
        if (currentQuestion != null)
        {
            single = B.a(currentQuestion);
            if (single != null) {
                return single;
            }
        }
        single = B.a(new QuestionNotReceivedException());
        l.a(single, "Single.error(QuestionNotReceivedException())");
        return single;
    }
}
