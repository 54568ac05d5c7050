/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer of Game, so a success callback
 * passed to submitAnswers runs with the Game that answer submission emits.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
final class GameConsumer<T> implements Consumer<Game> {
    final Function1 onSuccessFunction;

    GameConsumer(Function1 onSuccess) {
        this.onSuccessFunction = onSuccess;
    }

    @Override
    public final void accept(Game game) {
        Function1 function1 = this.onSuccessFunction;
        function1.invoke(game);
    }
}
