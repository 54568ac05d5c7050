/*
 * An RxJava Consumer that forwards each value to a MutableLiveData with postValue; if several
 * arrive before the main thread runs, only the latest is dispatched.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class LiveDataPoster<T> implements Consumer<T> {
    final MutableLiveData $mutableLiveData;

    LiveDataPoster(MutableLiveData mutableLiveData) {
        $mutableLiveData = mutableLiveData;
    }

    @Override
    public final void accept(T value) {
        $mutableLiveData.postValue(value);
    }
}
