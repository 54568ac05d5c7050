package com.drabenex.preguntados.menu.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import k.a.l0.f_2;

/**
 * Pushes each stream value into the LiveData, replacing the previous one. setValue must run on the
 * main thread.
 */
final class LiveDataValueConsumer<T>
implements f_2<T> {
    final MutableLiveData mutableLiveData;

    LiveDataValueConsumer(MutableLiveData mutableLiveData) {
        this.mutableLiveData = mutableLiveData;
    }

    @Override
    public final void accept(T t) {
        this.mutableLiveData.setValue(t);
    }
}
