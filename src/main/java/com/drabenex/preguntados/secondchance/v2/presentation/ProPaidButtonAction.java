/*
 * No-argument function the fragment gives to the pro buttons as their paid callback. It looks up
 * the fragment's current presenter and calls onPaidButtonPressed, the same target the lite paid
 * action reaches.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProPaidButtonAction extends Lambda implements Function0 {
   final SecondChancePopUpFragment fragment;

   ProPaidButtonAction(SecondChancePopUpFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      this.pressProPaidButton();
      return Unit.INSTANCE;
   }

   public final void pressProPaidButton() {
      // Throws the uninitialized-property exception if the fragment has no presenter yet.
      SecondChancePopUpFragment.access$getPresenter$p(this.fragment).onPaidButtonPressed();
   }
}
