/*
 * Creates a deferred Completable that applies a second chance for an answer in a game through
 * UseSecondChanceCallable.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import kotlin.jvm.internal.Intrinsics;

public final class UseSecondChance {

    public final io.reactivex.Completable build(Game game, Answer answer) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        // Nothing runs until subscription; each subscription calls the callable again, and its
        // return value is discarded.
        return io.reactivex.Completable.fromCallable(new UseSecondChanceCallable(answer, game));
    }
}
