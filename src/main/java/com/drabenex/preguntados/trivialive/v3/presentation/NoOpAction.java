/*
 * Provides one shared zero-argument callback that does nothing and returns Unit, passed as the
 * completion handler where a stream's completion needs no reaction.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {

   public static final NoOpAction INSTANCE = new NoOpAction();

   NoOpAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      invokeNoOp();
      return Unit.INSTANCE;
   }

   public final void invokeNoOp() {
   }
}
