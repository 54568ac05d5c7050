/*
 * Applies a question sent by the server: it loads the stored game, sets the new question on it,
 * saves it, and then emits NEW_QUESTION. The event follows the save, so readers such as
 * GetCurrentQuestion that react to it see the updated game. If no game is stored, the chain fails
 * with GameNotCreatedException and nothing is saved or announced.
 */
package com.drabenex.preguntados.survival.v1.core.action.server;

import com.drabenex.preguntados.survival.v1.core.action.GameNotCreatedException;
import com.drabenex.preguntados.survival.v1.core.domain.Game;
import com.drabenex.preguntados.survival.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.survival.v1.core.domain.Question;
import com.drabenex.preguntados.survival.v1.core.repository.GameRepository;
import com.drabenex.preguntados.survival.v1.core.service.GameChangeEvents;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public final class NewQuestion {
    private final GameRepository gameRepository;
    final GameChangeEvents gameChangeEvents;

    public NewQuestion(GameChangeEvents gameChangeEvents,
                       GameRepository gameRepository) {
        this.gameChangeEvents = gameChangeEvents;
        this.gameRepository = gameRepository;
    }

    /**
     * The notification is chained with andThen, so a failed save skips it and the error reaches
     * the subscriber.
     */
    public final Completable invoke(ActionData actionData) {
        return findGame()
                .map(game -> addNewQuestion(game, actionData))
                .flatMapCompletable(this::saveGame)
                .andThen(notifyNewQuestion());
    }

    private final Maybe<Game> findGame() {
        return gameRepository.find()
                .switchIfEmpty(Maybe.error(new GameNotCreatedException()));
    }

    /**
     * Mutates the given game in place and returns the same instance, so that saveGame persists the
     * change.
     */
    final Game addNewQuestion(Game game, ActionData actionData) {
        game.newQuestion(actionData.getNewQuestion());
        return game;
    }

    final Completable saveGame(Game game) {
        return gameRepository.put(game);
    }

    /**
     * fromAction delays the notify call until subscription, which andThen only reaches after the
     * save completes.
     */
    private final Completable notifyNewQuestion() {
        return Completable.fromAction(() -> gameChangeEvents.notify(GameChangeEvent.NEW_QUESTION));
    }

    /**
     * Source of the question that invoke places on the game.
     */
    public interface ActionData {
        Question getNewQuestion();
    }
}
