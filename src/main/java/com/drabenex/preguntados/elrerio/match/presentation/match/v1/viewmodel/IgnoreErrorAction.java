/*
 * A one-argument function that accepts a Throwable, discards it and returns Unit. The match view
 * model uses it so that a failed right-answer request is silently dropped.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v1.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorAction extends Lambda implements Function1 {
   public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

   IgnoreErrorAction() {
      super(1);
   }

   public final void invoke(Throwable it) {
   }

   /**
    * Casts the argument to Throwable before doing nothing, so a non-Throwable argument fails with
    * ClassCastException.
    */
   @Override
   public Object invoke(Object error) {
      this.invoke((Throwable)error);
      return Unit.INSTANCE;
   }
}
