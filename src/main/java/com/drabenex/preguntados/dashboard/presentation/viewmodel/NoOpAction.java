/*
 * Supplies one shared Kotlin Function0 that does nothing and returns Unit, for places that require
 * a zero-argument callback.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NoOpAction extends Lambda implements Function0 {
   public static final NoOpAction INSTANCE = new NoOpAction();

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }

   NoOpAction() {
      // Arity 0 tells Kotlin's Lambda base that this function takes no arguments.
      super(0);
   }
}
