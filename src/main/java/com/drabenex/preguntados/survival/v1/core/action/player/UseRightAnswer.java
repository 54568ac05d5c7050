package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v1.core.action.QuestionNotReceivedException;
import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.domain.Question;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v1.core.service.EconomyService;
import com.drabenex.preguntados.survival.v1.core.service.SendAnswerService;
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics;

import e.b.B;
import e.b.b_2;
import e.b.k_2;

/**
 * Sends the right answer for the current question, then charges the economy and tracks analytics.
 */
public final class UseRightAnswer {
    final GameRepository gameRepository;
    final SendAnswerService sendAnswerService;
    final SurvivalAnalytics survivalAnalytics;
    final EconomyService economyService;

    public UseRightAnswer(GameRepository gameRepository,
                          SendAnswerService sendAnswerService,
                          SurvivalAnalytics survivalAnalytics,
                          EconomyService economyService) {
        this.gameRepository = gameRepository;
        this.sendAnswerService = sendAnswerService;
        this.survivalAnalytics = survivalAnalytics;
        this.economyService = economyService;
    }

    /**
     * Order is send answer, then economyService.useRightAnswer, then tracking. Both later steps
     * are chained after the send step.
     */
    public final b_2 invoke() {
        return findGame()
                .b(game -> sendRightAnswer(game)
                        .a(completeRound())
                        .a(trackRightAnswer()));
    }

    private final B<Game> findGame() {
        return gameRepository.find()
                .b(k_2.a(new GameNotCreatedException()))
                .g();
    }

    /**
     * Wraps an already found game so answerRight can be chained on it.
     */
    final B<Game> deferGame(Game game) {
        return B.c(() -> game);
    }

    final b_2 answerRight(Game game) {
        return B.a(game)
                .e(this::getCurrentQuestionId)
                .b(it -> sendAnswerService.sendRightAnswer(it));
    }

    final b_2 trackRightAnswer() {
        return b_2.d(survivalAnalytics::trackRightAnswer);
    }

    /**
     * Throws QuestionNotReceivedException when the game has no current question, so no answer is
     * sent without a question id.
     */
    final long getCurrentQuestionId(Game it) {
        Question question = it.getCurrentQuestion();
        if (question == null) {
            throw new QuestionNotReceivedException();
        }
        return question.getId();
    }

    /**
     * Economy call is wrapped in a lambda, so it runs as a chained step instead of when this
     * method is called.
     */
    final b_2 completeRound() {
        return b_2.d(() -> economyService.useRightAnswer());
    }

    final b_2 sendRightAnswer(Game game) {
        return B.a(game)
                .a(this::deferGame)
                .b(this::answerRight);
    }

}
