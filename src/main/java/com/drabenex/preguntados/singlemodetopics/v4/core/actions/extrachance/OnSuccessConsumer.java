/*
 * Adapts a Kotlin function to an RxJava Consumer so a caller's callback runs with each successful
 * Game inside doOnSuccess. The function's return value is ignored.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class OnSuccessConsumer<T> implements Consumer<Game> {
    final Function1 onSuccessFunction;

    OnSuccessConsumer(Function1 onSuccessFunction) {
        this.onSuccessFunction = onSuccessFunction;
    }

    @Override
    public final void accept(Game game) {
        Intrinsics.checkExpressionValueIsNotNull(game, "it");
        this.onSuccessFunction.invoke(game);
    }
}
