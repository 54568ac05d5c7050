/*
 * Spends a second chance. build wraps a SecondChanceTask in a Completable, so the answer is
 * flagged and game.useSecondChance runs only when the Completable is subscribed, and again on each
 * further subscription.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class UseSecondChance {
    public final Completable build(Game game, Answer answer) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Completable b1 = Completable.fromCallable(new SecondChanceTask<>(answer, game));
        Intrinsics.checkNotNullExpressionValue(b1, "Completable.fromCallable\u2026eSecondChance()\n        }");
        return b1;
    }
}
