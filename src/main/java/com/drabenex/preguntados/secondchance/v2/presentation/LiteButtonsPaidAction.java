/*
 * Kotlin function reference bound to one presenter, which the fragment gives to the lite buttons
 * as their paid-button callback. Invoking it calls onPaidButtonPressed on that bound receiver and
 * returns Unit.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import com.drabenex.preguntados.secondchance.v2.presentation.presenter.SecondChancePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Reference to SecondChancePresenter.onPaidButtonPressed
final class LiteButtonsPaidAction extends FunctionReference implements Function0 {
   /**
    * The receiver is fixed here. Unlike the fragment-based pro actions, taps keep reaching this
    * presenter even if the fragment later creates another.
    */
   LiteButtonsPaidAction(SecondChancePresenter presenter) {
      super(0, presenter);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SecondChancePresenter.class);
   }

   /**
    * Owner, name and signature describe the referenced member for Kotlin reflection and reference
    * equality, so they must stay in step with the method pressLitePaidButton calls.
    */
   @Override
   public final String getName() {
      return "onPaidButtonPressed";
   }

   @Override
   public Object invoke() {
      this.pressLitePaidButton();
      return Unit.INSTANCE;
   }

   public final void pressLitePaidButton() {
      ((SecondChancePresenter)this.receiver).onPaidButtonPressed();
   }

   @Override
   public final String getSignature() {
      return "onPaidButtonPressed()V";
   }
}
