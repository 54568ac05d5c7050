package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.Observer;

import m.f0.c.l_2;

/**
 * Adapts a one-argument function to a LiveData Observer and passes each value through unchanged.
 */
final class QuestionObserver<T> implements Observer<T> {

   final l_2 observer;

    QuestionObserver(l_2 observer) {
      this.observer = observer;
   }

   @Override
   public final void onChanged(T liveData) {
      this.observer.invoke(liveData);
   }

}
