/*
 * Turns the current round's progress into the Completable that sends a right answer, using the
 * game and inventory captured at construction and the UseRightAnswer held by the zipper that
 * created it.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RightAnswerUseMapper<T, R> implements Function<RoundProgress, CompletableSource> {
    RightAnswerUseMapper(Game game, Inventory inventory, RightAnswerZipper zipper) {
        super();
        this.game = game;
        this.inventory = inventory;
        this.zipper = zipper;
    }

    @Override
    public final Completable apply(RoundProgress roundProgress) {
        // A null progress fails here with an exception instead of reaching sendRightAnswer.
        Intrinsics.checkParameterIsNotNull(roundProgress, "roundProgress");
        return this.zipper.useRightAnswer.sendRightAnswer(this.game, roundProgress, this.inventory);
    }

    final Game game;
    final Inventory inventory;
    final RightAnswerZipper zipper;
}
