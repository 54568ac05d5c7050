/*
 * Forwards each item an RxJava stream emits into a MutableLiveData through postValue, so the
 * stream may emit from any thread.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

final class PostValueConsumer<T> implements Consumer<T> {
   final MutableLiveData mutableLiveData;

   @Override
   public final void accept(T it) {
      // postValue hands the value to the main thread; posts arriving before that runs collapse to
      // the latest.
      this.mutableLiveData.postValue(it);
   }

   PostValueConsumer(MutableLiveData mutableLiveData) {
      this.mutableLiveData = mutableLiveData;
   }
}
