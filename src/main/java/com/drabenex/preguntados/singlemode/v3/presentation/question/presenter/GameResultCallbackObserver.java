/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each emitted value is cast to Game and passed
 * to the callback, and the callback's return value is discarded.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import kotlin.jvm.functions.Function1;

final class GameResultCallbackObserver<T> implements Consumer {
    final Function1 callback;

    @Override
    public final void accept(Object it) {
        invokeCallback((Game) it);
    }

    public final void invokeCallback(Game it) {
        callback.invoke(it);
    }

    GameResultCallbackObserver(Function1 callback) {
        this.callback = callback;
    }
}
