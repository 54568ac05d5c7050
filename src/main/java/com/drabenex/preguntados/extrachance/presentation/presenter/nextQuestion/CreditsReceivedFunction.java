/*
 * Kotlin function-reference object that forwards its one Credits argument to onUserCreditsReceived
 * on the mode it was built with, then returns Unit. The presenter wraps it in a FunctionConsumer
 * as the success subscriber of the credits load. The receiver is fixed at construction, so a later
 * change to the presenter's mode field does not reach it. The name, owner and signature overrides
 * describe the referenced method to Kotlin reflection.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.extrachance.presentation.presenter.mode.nextQuestion.ExtraChanceModeNextQuestionPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to {@link ExtraChanceModeNextQuestionPreview#onUserCreditsReceived(Credits)}.
 */
final class CreditsReceivedFunction extends FunctionReference implements Function1 {
   @Override
   public final String getName() {
      return "onUserCreditsReceived";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ExtraChanceModeNextQuestionPreview.class);
   }

   @Override
   public final String getSignature() {
      return "onUserCreditsReceived(Lcom/drabenex/preguntados/economy/core/domain/model/Credits;)V";
   }

   @Override
   public Object invoke(Object credits) {
      this.notifyCreditsReceived((Credits) credits);
      return Unit.INSTANCE;
   }

   public final void notifyCreditsReceived(Credits credits) {
      ((ExtraChanceModeNextQuestionPreview) this.receiver).onUserCreditsReceived(credits);
   }

   CreditsReceivedFunction(ExtraChanceModeNextQuestionPreview mode) {
      // Arity 1 matches the single Credits parameter, and the mode becomes the bound receiver that
      // notifyCreditsReceived casts back.
      super(1, mode);
   }
}
