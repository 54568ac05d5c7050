package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;
import com.drabenex.preguntados.trivialive.v3.core.domain.inventory.Inventory;

import f.b.Completable;
import f.b.j0.BiFunction;

import g.f0.d.Intrinsics;

public final class RightAnswerZipper<T1, T2, R> implements BiFunction<Game, Inventory, Completable> {
    final UseRightAnswer useRightAnswer;

    public RightAnswerZipper(UseRightAnswer useRightAnswer) {
        this.useRightAnswer = useRightAnswer;
    }

    @Override
    public final Completable apply(Game game, Inventory inventory) {
        Intrinsics.a(inventory, "inventory");
        // Throws before any repository call when no right answer is available, so nothing is sent
        // or marked.
        UseRightAnswer.access$checkHasRightAnswersAvailable(this.useRightAnswer, inventory, game);
        // markRightAnswerUsed is chained after the answer step for the current round.
        return this.useRightAnswer.roundProgressRepository.findCurrent()
                .b(new RightAnswerUseMapper(game, inventory, this))
                .a(this.useRightAnswer.markRightAnswerUsed());
    }

}
