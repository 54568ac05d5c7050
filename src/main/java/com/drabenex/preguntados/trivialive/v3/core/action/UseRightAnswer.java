/*
 * Spends a right-answer power-up on the current round. invoke pairs the stored game with the
 * inventory. InvokeZipper then checks availability, throwing NoRightAnswersException into the
 * stream when the inventory has none or the game already used one. For the current round it sends
 * a RightAnswer with that round number, saves the inventory with one fewer, stores the answer and
 * tracks analytics, then marks the game as used and saves it. Each step is chained with andThen,
 * so a failure stops all later steps.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress;
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.RightAnswer;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.InventoryRepository;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.NoRightAnswersException;
import com.drabenex.preguntados.trivialive.v3.core.repository.GameRepository;
import com.drabenex.preguntados.trivialive.v3.core.repository.RoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.core.service.AnswerService;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Unit;

public final class UseRightAnswer {
    /**
     * Package-private so InvokeZipper can read the current round progress directly.
     */
    final RoundProgressRepository roundProgressRepository;
    private final InventoryRepository inventoryRepository;
    private final AnswerService answerService;
    private final InMemoryUserAnswerRepository userAnswerRepository;
    private final GameRepository gameRepository;
    private final GameAnalytics gameAnalytics;

    public UseRightAnswer(RoundProgressRepository roundProgressRepository,
                          InventoryRepository inventoryRepository,
                          AnswerService answerService,
                          InMemoryUserAnswerRepository userAnswerRepository,
                          GameRepository gameRepository,
                          GameAnalytics gameAnalytics) {
        this.roundProgressRepository = roundProgressRepository;
        this.inventoryRepository = inventoryRepository;
        this.answerService = answerService;
        this.userAnswerRepository = userAnswerRepository;
        this.gameRepository = gameRepository;
        this.gameAnalytics = gameAnalytics;
    }

    /**
     * Re-reads the game rather than reusing the zipped one, then saves it with the flag set; it
     * runs last, so a failed send leaves the used flag unset.
     */
    final Completable useRightAnswerOnGame() {
        return gameRepository.find().flatMapCompletable(new Function<Game, CompletableSource>() {
            @Override
            public final Completable apply(Game it) {
                it.markRightAnswerUsed();
                return gameRepository.put(it);
            }
        });
    }

    private final Completable trackRightAnswerPowerUp(final Game game, final RoundProgress roundProgress) {
        // fromCallable defers the analytics call until subscription, so it fires only after the
        // earlier andThen steps have completed.
        return Completable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                track();
                return Unit.INSTANCE;
            }

            public final void track() {
                gameAnalytics.trackRightAnswerPowerUp(game.getGameId(), roundProgress.getRoundNumber());
            }
        });
    }

    final Completable sendRightAnswer(Game game, RoundProgress roundProgress, Inventory inventory) {
        // The server send comes first, so the inventory is decreased and the answer recorded only
        // after it succeeds.
        RightAnswer answer = new RightAnswer(roundProgress.getRoundNumber());
        return answerService.send(game.getGameId(), answer).andThen(decreaseInventory(inventory)).andThen(this.userAnswerRepository.put(answer)).andThen(trackRightAnswerPowerUp(game, roundProgress));
    }

    private final Completable decreaseInventory(Inventory inventory) {
        // Persists whatever decreaseRightAnswers returns for the inventory snapshot taken when
        // invoke zipped it.
        return inventoryRepository.put(inventory.decreaseRightAnswers());
    }

    final void checkHasRightAnswersAvailable(Inventory inventory, Game game) {
        // Runs synchronously inside the zipper, so the exception becomes the error of the zipped
        // Single and no send happens. For example, one right answer left but rightAnswerUsed
        // already true still fails.
        if (!inventory.hasRightAnswers() || game.getRightAnswerUsed()) {
            throw new NoRightAnswersException();
        }
    }

    public final Completable invoke() {
        // zipWith waits for both the game and the inventory; the zipper returns a Completable, so
        // the result is a Single holding a Completable.
        Single zipped = gameRepository.find().zipWith(inventoryRepository.get(), new InvokeZipper(this));
        // flatMapCompletable with the identity subscribes to that inner Completable, so its
        // completion or error becomes the result.
        return zipped.flatMapCompletable(CompletableIdentity.INSTANCE);
    }
}
