/*
 * Turns a possibly null value into an RxJava Maybe: a value becomes a one-item Maybe, null an
 * empty one.
 */
package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.Maybe;

public final class MaybeExtensionKt {
    public static final <T> Maybe<T> toMaybe(T maybeValue) {
        if (maybeValue != null) {
            Maybe<T> justValue = Maybe.just(maybeValue);
            return justValue != null ? justValue : Maybe.<T>empty();
        } else {
            return Maybe.empty();
        }
    }

}
