/*
 * Callable that publishes a RETRY_QUESTION event tagged with the CLASSIC feature on the shared
 * event bus and returns Unit. The presenter runs its single instance through
 * Completable.fromCallable, so the event goes out on each subscription.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter.nextQuestion;

import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class RetryQuestionCallable implements Callable<Object> {
   public static final RetryQuestionCallable INSTANCE;

   @Override
   public Object call() {
      this.sendRetryEvent();
      return Unit.INSTANCE;
   }

   // Asks the classic game, through the event bus, to retry the question.
   public final void sendRetryEvent() {
      EventBusPayload payload = new EventBusPayload();
      payload.put("FEATURE", "CLASSIC");
      EventBusModule.getEventBus().notify(new EventBusEvent("RETRY_QUESTION", payload));
   }

   static {
      INSTANCE = new RetryQuestionCallable();
   }
}
