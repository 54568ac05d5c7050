package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;

import io.reactivex.Completable;
import io.reactivex.functions.BiFunction;

// Checks that a right answer is available, then sends it for the current round and marks it used on the game.
public final class InvokeZipper<T1, T2, R> implements BiFunction<Game, Inventory, Completable> {
    final UseRightAnswer useRightAnswer;

    public InvokeZipper(UseRightAnswer useRightAnswer) {
        this.useRightAnswer = useRightAnswer;
    }

    @Override
    public final Completable apply(Game game, Inventory inventory) {
        UseRightAnswer useRightAnswer = this.useRightAnswer;
        // Runs while zipping, before anything is sent; a throw here becomes an error of the zipped
        // Single.
        useRightAnswer.checkHasRightAnswersAvailable(inventory, game);
        // The game is marked only after the send chain completes, so a failed send leaves the
        // right answer unused.
        return this.useRightAnswer.roundProgressRepository.findCurrent().flatMapCompletable(new RoundProgressMapper(game, inventory, this)).andThen(this.useRightAnswer.useRightAnswerOnGame());
    }
}
