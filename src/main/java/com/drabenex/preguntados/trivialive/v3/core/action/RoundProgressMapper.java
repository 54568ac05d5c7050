/*
 * Carries the game and inventory captured by InvokeZipper into the flatMapCompletable step over
 * the current round progress. For each RoundProgress it builds the Completable that sends a right
 * answer.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class RoundProgressMapper<T, R> implements Function<RoundProgress, CompletableSource> {
    final Game game;
    final Inventory inventory;
    final InvokeZipper zipper;

    RoundProgressMapper(Game game, Inventory inventory, InvokeZipper zipper) {
        this.game = game;
        this.inventory = inventory;
        this.zipper = zipper;
    }

    @Override
    public final Completable apply(RoundProgress roundProgress) {
        // Reaches UseRightAnswer through the zipper's package-private field, so the send uses the
        // same collaborators that ran the availability check just before.
        UseRightAnswer useRightAnswer = this.zipper.useRightAnswer;
        Game game = this.game;
        Inventory inventory = this.inventory;
        return useRightAnswer.sendRightAnswer(game, roundProgress, inventory);
    }
}
