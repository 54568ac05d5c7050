/*
 * Builds a Completable that marks the second chance as used on each subscription and does nothing
 * before that.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import io.reactivex.Completable;

public final class UseSecondChance {
    /**
     * Each subscription runs the callable again, so subscribing twice marks the game twice.
     */
    public final Completable build(Game game, Answer answer) {
        return Completable.fromCallable(new SecondChanceCallable(answer, game));
    }
}
