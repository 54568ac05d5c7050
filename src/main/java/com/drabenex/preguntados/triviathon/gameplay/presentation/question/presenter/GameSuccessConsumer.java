/*
 * Adapts a Kotlin function to an RxJava success consumer, so submitAnswersThen can run its
 * caller's callback with the game that answer submission returns.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
final class GameSuccessConsumer<T> implements Consumer<Game> {
    final Function1 onSuccess;

    public GameSuccessConsumer(Function1 onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void accept(Game game) {
        Function1 onSuccessFunction = this.onSuccess;
        onSuccessFunction.invoke(game);
    }
}
