/*
 * Handles a new question supplied by the action data. It loads the stored game, fails with
 * GameNotCreatedException if there is none, and hands the game to FinishOrNextQuestion. That class
 * either announces the end of the game or applies, saves and announces the question. The
 * package-private helpers are called back by FinishOrNextQuestion and PersistGameFunction.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v2.core.domain.Game;
import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v2.core.domain.Question;
import com.drabenex.preguntados.survival.v2.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class NewQuestion {

    private final GameChangeEvents gameChangeEvents;
    private final GameRepository gameRepository;

    public NewQuestion(GameChangeEvents gameChangeEvents, GameRepository gameRepository) {
        this.gameChangeEvents = gameChangeEvents;
        this.gameRepository = gameRepository;
    }

    /**
     * The finish check runs on the stored game before anything is applied, so a finished game
     * ignores the question in actionData.
     */
    public final Completable invoke(ActionData actionData) {
        return this.findGame().
                flatMapCompletable(new FinishOrNextQuestion(this, actionData));
    }

    private final Maybe<Game> findGame() {
        return this.gameRepository.find()
                .switchIfEmpty(Maybe.error(new GameNotCreatedException()));
    }

    /**
     * Deferred so the game is mutated only when the chain is subscribed.
     */
    final Single<Game> applyNewQuestion(Game game, NewQuestion.ActionData actionData) {
        Single<Game> single = Single.fromCallable(new ApplyNewQuestionCallable(game, actionData));
        return single;
    }

    /**
     * Returns Unit from a Callable, which has the same effect as an Action: GAME_FINISHED is sent
     * only on subscription.
     */
    final Completable notifyGameFinished() {
        return Completable.fromCallable(new Callable<Object>() {
            public final void sendGameFinished() {
                NewQuestion.this.gameChangeEvents.notify(GameChangeEvent.GAME_FINISHED);
            }

            @Override
            public Object call() {
                this.sendGameFinished();
                return Unit.INSTANCE;
            }
        });
    }

    final Completable notifyNewQuestion() {
        return Completable.fromAction(new Action() {
            @Override
            public final void run() {
                NewQuestion.this.gameChangeEvents.notify(GameChangeEvent.NEW_QUESTION);
            }
        });
    }

    final Completable saveGame(Game game) {
        return gameRepository.put(game);
    }

    /**
     * Supplies the question to install. It is read only when the game is not finished.
     */
    public interface ActionData {

        Question getNewQuestion();
    }
}
