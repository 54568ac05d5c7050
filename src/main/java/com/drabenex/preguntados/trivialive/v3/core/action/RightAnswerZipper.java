/*
 * Combines a game and inventory into a Completable: after the availability check it finds the
 * current round progress, sends the answer for it through RightAnswerUseMapper, then runs the
 * game-side use step.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;

import io.reactivex.Completable;
import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class RightAnswerZipper<T1, T2, R> implements BiFunction<Game, Inventory, Completable> {
    final UseRightAnswer useRightAnswer;

    public RightAnswerZipper(UseRightAnswer useRightAnswer) {
        this.useRightAnswer = useRightAnswer;
    }

    @Override
    public final Completable apply(Game game, Inventory inventory) {
        Intrinsics.checkExpressionValueIsNotNull(inventory, "inventory");
        // Called directly inside apply, so it runs once when the pair is combined, before the
        // returned chain is subscribed.
        this.useRightAnswer.checkHasRightAnswersAvailable(inventory, game);
        // useRightAnswerOnGame is chained after the answer step for the current round.
        return this.useRightAnswer.roundProgressRepository.findCurrent()
                .flatMapCompletable(new RightAnswerUseMapper(game, inventory, this))
                .andThen(this.useRightAnswer.useRightAnswerOnGame());
    }

}
