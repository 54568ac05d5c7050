/*
 * Function reference bound to a presenter that reports a failed video through onVideoRewardFails.
 * The fragment wraps it in a Runnable and passes it as the second, failure callback of its video
 * listener.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import com.drabenex.preguntados.secondchance.v2.presentation.presenter.SecondChancePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Reference to SecondChancePresenter.onVideoRewardFails
final class VideoRewardFailedAction extends FunctionReference implements Function0 {
   /**
    * Created for each playback alongside the completion and dismissal references, all bound to the
    * same presenter.
    */
   VideoRewardFailedAction(SecondChancePresenter presenter) {
      super(0, presenter);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SecondChancePresenter.class);
   }

   /**
    * These metadata strings name the method failVideoReward calls and must be edited together with
    * it.
    */
   @Override
   public final String getName() {
      return "onVideoRewardFails";
   }

   public final void failVideoReward() {
      ((SecondChancePresenter)this.receiver).onVideoRewardFails();
   }

   @Override
   public Object invoke() {
      this.failVideoReward();
      return Unit.INSTANCE;
   }

   @Override
   public final String getSignature() {
      return "onVideoRewardFails()V";
   }
}
