/*
 * Adapts a MutableLiveData to an RxJava Consumer, so each emitted value is pushed into the live
 * data.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class LiveDataValueConsumer<T>
implements Consumer<T> {
    final MutableLiveData mutableLiveData;

    LiveDataValueConsumer(MutableLiveData mutableLiveData) {
        this.mutableLiveData = mutableLiveData;
    }

    @Override
    public final void accept(T t) {
        // setValue must run on the main thread, and MenuViewModel moves emissions there with
        // observeOn before this consumer receives them.
        this.mutableLiveData.setValue(t);
    }
}
