/*
 * Builds a Completable that applies a second chance to a game and answer.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UseSecondChance {

    public final Completable build(Game game, Answer answer) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        // Nothing changes until subscription. Each subscription runs the callable again, marking
        // the answer and consuming another second chance.
        Completable completable = Completable.fromCallable(new SecondChanceCallable(answer, game));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromCallable\u2026eSecondChance()\n        }");
        return completable;
    }
}
