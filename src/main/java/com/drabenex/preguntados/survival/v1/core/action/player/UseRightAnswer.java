/*
 * Sends a right answer for the stored game's current question, then asks the economy service to
 * discount one right answer, then records a tracking event. The chain runs findGame, then
 * sendRightAnswer (which passes through deferGame and answerRight), then completeRound, then
 * trackRightAnswer. A failure such as no stored game or no current question ends the chain as an
 * error. Later steps then never run, so nothing is discounted or tracked.
 */
package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v1.core.action.QuestionNotReceivedException;
import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.domain.Question;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v1.core.service.EconomyService;
import com.drabenex.preguntados.survival.v1.core.service.SendAnswerService;
import com.drabenex.preguntados.survival.v1.core.tracking.SurvivalAnalytics;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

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
     * Order is send answer, then economyService.discountOneRightAnswer, then tracking. Both later steps
     * are chained after the send step.
     */
    public final Completable invoke() {
        // completeRound() and trackRightAnswer() are built when invoke is called, but fromAction
        // delays their work until the step before them completes.
        return findGame()
                .flatMapCompletable(game -> sendRightAnswer(game)
                        .andThen(completeRound())
                        .andThen(trackRightAnswer()));
    }

    /**
     * switchIfEmpty makes an empty repository fail with GameNotCreatedException, so toSingle never
     * sees an empty source.
     */
    private final Single<Game> findGame() {
        return gameRepository.find()
                .switchIfEmpty(Maybe.error(new GameNotCreatedException()))
                .toSingle();
    }

    /**
     * Re-emits the given game from a callable at subscription time rather than at assembly time.
     */
    final Single<Game> deferGame(Game game) {
        return Single.fromCallable(() -> game);
    }

    /**
     * getCurrentQuestionId runs inside map, so its QuestionNotReceivedException becomes an error
     * signal instead of escaping to the caller of invoke.
     */
    final Completable answerRight(Game game) {
        return Single.just(game)
                .map(this::getCurrentQuestionId)
                .flatMapCompletable(it -> sendAnswerService.sendRightAnswer(it));
    }

    final Completable trackRightAnswer() {
        return Completable.fromAction(survivalAnalytics::trackRightAnswer);
    }

    /**
     * Throws instead of returning a sentinel id, so it must only be called inside an operator that
     * turns exceptions into error signals.
     */
    final long getCurrentQuestionId(Game it) {
        Question question = it.getCurrentQuestion();
        if (question == null) {
            throw new QuestionNotReceivedException();
        }
        return question.getId();
    }

    /**
     * Runs the discount only on subscription. An exception from the economy service fails the
     * whole invoke chain and skips tracking.
     */
    final Completable completeRound() {
        return Completable.fromAction(() -> economyService.discountOneRightAnswer());
    }

    final Completable sendRightAnswer(Game game) {
        return Single.just(game)
                .flatMap(this::deferGame)
                .flatMapCompletable(this::answerRight);
    }

}
