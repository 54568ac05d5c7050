/*
 * Function reference bound to a presenter, given to the lite buttons as their video-button
 * callback. Invoking it calls onVideoButtonPressed on the bound receiver and returns Unit.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import com.drabenex.preguntados.secondchance.v2.presentation.presenter.SecondChancePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Reference to SecondChancePresenter.onVideoButtonPressed
final class VideoButtonAction extends FunctionReference implements Function0 {
   /**
    * The fragment creates one each time it sets up the lite buttons, capturing whichever presenter
    * it holds at that moment.
    */
   VideoButtonAction(SecondChancePresenter presenter) {
      super(0, presenter);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SecondChancePresenter.class);
   }

   /**
    * Name and signature must match the presenter method that pressVideoButton calls, since Kotlin
    * reflection and reference equality rely on them.
    */
   @Override
   public final String getName() {
      return "onVideoButtonPressed";
   }

   @Override
   public Object invoke() {
      this.pressVideoButton();
      return Unit.INSTANCE;
   }

   public final void pressVideoButton() {
      ((SecondChancePresenter)this.receiver).onVideoButtonPressed();
   }

   @Override
   public final String getSignature() {
      return "onVideoButtonPressed()V";
   }
}
