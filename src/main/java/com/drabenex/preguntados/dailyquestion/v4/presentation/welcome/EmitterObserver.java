/*
 * Forwards LiveData changes into an RxJava emitter.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

import androidx.lifecycle.Observer;

import io.reactivex.ObservableEmitter;

final class EmitterObserver<T> implements Observer<T> {
    final ObservableEmitter<T> $emitter;

    EmitterObserver(ObservableEmitter<T> emitter) {
        this.$emitter = emitter;
    }

    @Override
    public final void onChanged(T value) {
        // Null values are dropped because RxJava 2 emitters reject null.
        if (value != null) {
            this.$emitter.onNext(value);
        }
    }
}
