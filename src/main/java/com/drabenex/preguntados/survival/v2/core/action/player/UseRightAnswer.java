/*
 * Applies a right-answer use in four steps. It loads the game, sends the current question's id as
 * the right answer, marks the use on the game and saves it, discounts one right answer through the
 * economy service, and tracks the event. The steps are chained with andThen, so each starts only
 * after the previous one completes, and any error stops the rest. A missing game or current
 * question fails the whole Completable before anything is sent.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v2.core.domain.CurrentQuestionNotFoundException;
import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.domain.Question;
import com.drabenex.preguntados.survival.v2.core.domain.Round;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v2.core.service.EconomyService;
import com.drabenex.preguntados.survival.v2.core.service.SendAnswerService;
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public final class UseRightAnswer {

    private final GameRepository gameRepository;
    private final SendAnswerService sendAnswerService;
    private final SurvivalAnalytics survivalAnalytics;
    private final EconomyService economyService;

    public UseRightAnswer(GameRepository gameRepository, SendAnswerService sendAnswerService,
                          SurvivalAnalytics survivalAnalytics, EconomyService economyService) {
        this.gameRepository = gameRepository;
        this.sendAnswerService = sendAnswerService;
        this.survivalAnalytics = survivalAnalytics;
        this.economyService = economyService;
    }


    /**
     * All four Completables are built when the game arrives, but their work runs only on
     * subscription. andThen therefore keeps the order: send, mark and save, discount, track.
     */
    public final Completable invoke() {
        return this.findGame().
                flatMapCompletable(new Function<Game, CompletableSource>() {
                    @Override
                    public final Completable apply(Game it) {
                        return sendRightAnswer(it)
                                .andThen(persistRightAnswer(it))
                                .andThen(UseRightAnswer.this.discountRightAnswer())
                                .andThen(UseRightAnswer.this.trackRightAnswer());
                    }
                });
    }

    /**
     * Deferred so the discount happens only after the answer was sent and the game saved, and not
     * at all if either step failed.
     */
    private final Completable discountRightAnswer() {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                UseRightAnswer.this.economyService.discountOneRightAnswer();
            }
        });
    }

    /**
     * Tracking runs last, so the event is recorded only when every earlier step succeeded.
     */
    private final Completable trackRightAnswer() {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                UseRightAnswer.this.survivalAnalytics.trackRightAnswer();
            }
        });
    }

    /**
     * Marks the use on the game through SaveRightAnswerCallable, then writes that same instance
     * back to the repository.
     */
    private final Completable persistRightAnswer(Game game) {
        return Single.just(game).flatMap(new Function<Game, Single<Game>>() {
            @Override
            public final Single<Game> apply(Game it) {
                return UseRightAnswer.this.markRightAnswer(it);
            }
        }).flatMapCompletable(new Function<Game, CompletableSource>() {
            @Override
            public final Completable apply(Game it) {
                return UseRightAnswer.this.gameRepository.put(it);
            }
        });
    }

    /**
     * Maps the game to its current question id and asks the service to send that id as the right
     * answer. A missing round or question fails at this point, through the exception thrown inside
     * map.
     */
    private final Completable sendRightAnswer(Game game) {
        return Single.just(game)
                .map(new Function<Game, Long>() {
                    @Override
                    public final Long apply(Game it) {
                        return getQuestionId(it);
                    }
                })
                .flatMapCompletable(new Function<Long, CompletableSource>() {
                    @Override
                    public final Completable apply(Long it) {
                        return UseRightAnswer.this.sendAnswerService.sendRightAnswer(it);
                    }
                });
    }

    private final Single<Game> markRightAnswer(Game game) {
        return Single.fromCallable(new SaveRightAnswerCallable(game));
    }

    /**
     * switchIfEmpty turns an empty repository result into GameNotCreatedException, so toSingle
     * never receives an empty source.
     */
    private final Single<Game> findGame() {
        return this.gameRepository.find().
                switchIfEmpty(Maybe.error(new GameNotCreatedException())).toSingle();
    }

    /**
     * Throws instead of returning a sentinel id. Because it runs inside map, RxJava delivers the
     * exception as onError.
     */
    private final long getQuestionId(Game game) {
        Round round = game.getCurrentRound();
        if (round != null) {
            Question question = round.getQuestion();
            if (question != null) {
                return question.getId();
            }
        }

        throw new CurrentQuestionNotFoundException();
    }
}
