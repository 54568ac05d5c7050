/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer of Game, so a callback can serve
 * as a subscription's success handler; accept forwards each game to it.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.question;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class GameSuccessConsumer<T> implements Consumer<Game> {
    final Function1 onSuccessFunction;

    @Override
    public final void accept(Game it) {
        this.onSuccessFunction.invoke(it);
    }

    GameSuccessConsumer(Function1 function) {
        this.onSuccessFunction = function;
    }

}
