/*
 * Adapts a one-argument function to a LiveData observer by passing each emitted value straight to
 * it, so fragment handlers can observe LiveData.
 */
package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class QuestionObserver<T> implements Observer<T> {

   final Function1 observer;

    QuestionObserver(Function1 observer) {
      this.observer = observer;
   }

   @Override
   public final void onChanged(T liveData) {
      this.observer.invoke(liveData);
   }

}
