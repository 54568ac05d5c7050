/*
 * Exposes the second-chance step as a Completable so it can be chained with other reactive steps.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UseSecondChance {
    public final Completable build(Game game, Answer answer) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        // fromCallable defers the state change until subscription. Each subscription marks the
        // answer and calls useSecondChance again.
        Completable completable = Completable.fromCallable(new SecondChanceCallable<>(answer, game));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable…e.useSecondChance()\n    }");
        return completable;
    }
}
