/*
 * An RxJava Consumer that copies each item a stream delivers into a MutableLiveData, which hands
 * it to observers.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class LiveDataConsumer implements Consumer {
    final MutableLiveData mutableLiveData;

    LiveDataConsumer(MutableLiveData mutableLiveData) {
        this.mutableLiveData = mutableLiveData;
    }

    public final void accept(Object value) {
        // LiveData allows setValue only on the main thread, so the stream feeding this consumer
        // must deliver there.
        mutableLiveData.setValue(value);
    }
}
