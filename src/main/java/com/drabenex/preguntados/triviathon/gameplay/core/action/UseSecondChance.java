/*
 * Wraps SecondChanceCallable in a Completable. Marking the answer and consuming the game's second
 * chance happen on each subscription, not when build is called, so subscribing twice applies both
 * steps twice.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import io.reactivex.Completable;
import kotlin.jvm.internal.Intrinsics;
public final class UseSecondChance {

    public final Completable build(final Game game, final Answer answer) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        Completable completable = Completable.fromCallable(new SecondChanceCallable<>(answer, game));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026eSecondChance()\n        }");
        return completable;
    }
}
