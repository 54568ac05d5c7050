/*
 * A no-argument Kotlin function object that, when invoked, sets a shared boolean holder to true
 * and returns Unit.
 */
package com.drabenex.ads.core.domain.capping.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ResetFlagAction extends Lambda implements Function0 {
   /**
    * The holder is shared with whoever built this action, so they see the flag change after it is
    * invoked.
    */
   final Ref.BooleanRef resetFlag;

   @Override
   public Object invoke() {
      this.markReset();
      return Unit.INSTANCE;
   }

   public final void markReset() {
      this.resetFlag.element = true;
   }

   ResetFlagAction(Ref.BooleanRef resetFlag) {
      // Passing 0 declares the lambda's arity, which matches Function0.
      super(0);
      this.resetFlag = resetFlag;
   }
}
