/*
 * Turns each credits event from the minishop stream into a Credits value that holds the event's
 * updated amount; the presenter maps that stream with the single static instance.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsEvent;
import com.drabenex.preguntados.economy.core.domain.model.Credits;

import io.reactivex.functions.Function;

final class CreditsEventMapper implements Function<CreditsEvent, Credits> {
   public static final CreditsEventMapper INSTANCE;

   @Override
   public final Credits apply(CreditsEvent it) {
      return new Credits(it.getUpdatedAmount());
   }

   static {
      INSTANCE = new CreditsEventMapper();
   }
}
