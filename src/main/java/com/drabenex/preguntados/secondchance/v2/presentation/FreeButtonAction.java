/*
 * No-argument Kotlin function that the fragment gives to the pro buttons as their free-button
 * callback. Invoking it reports the press to the fragment's presenter and returns Unit.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FreeButtonAction extends Lambda implements Function0 {
   final SecondChancePopUpFragment fragment;

   FreeButtonAction(SecondChancePopUpFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      this.pressFreeButton();
      return Unit.INSTANCE;
   }

   public final void pressFreeButton() {
      // The presenter is looked up on every press rather than captured, so whichever presenter the
      // fragment holds at tap time is notified.
      SecondChancePopUpFragment.access$getPresenter$p(this.fragment).onFreeSecondChanceButtonPressed();
   }
}
