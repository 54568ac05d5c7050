/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so each DashboardEvent passed to
 * accept is forwarded to the wrapped observer.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ObserverAdapter<T> implements Consumer<DashboardEvent> {

   final Function1 observer;

   @Override
   public final void accept(DashboardEvent it) {
      Function1 observer = this.observer;
      // A null event throws here and never reaches the observer.
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      observer.invoke(it);
   }

   ObserverAdapter(Function1 observer) {
      this.observer = observer;
   }
}
