package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v1.core.action.QuestionNotReceivedException;
import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.domain.Question;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;

import e.b.B;
import e.b.k_2;

public final class GetCurrentQuestion {

    private final GameRepository gameRepository;

    public GetCurrentQuestion(GameRepository gameRepository) {
        this.gameRepository = gameRepository;
    }

    /**
     * The game lookup carries GameNotCreatedException. A found game without a current question
     * yields QuestionNotReceivedException, so callers can tell the two cases apart.
     */
    public final B<Question> invoke() {
        return gameRepository.find()
                .b(k_2.a(new GameNotCreatedException()))
                .d(this::getQuestionOrError);
    }

    /**
     * A null current question is turned into an error rather than passed on as a value.
     */
    final B<Question> getQuestionOrError(Game it) {
        Question question = it.getCurrentQuestion();
        return question != null ? B.a(question) : B.a(new QuestionNotReceivedException());
    }

}
