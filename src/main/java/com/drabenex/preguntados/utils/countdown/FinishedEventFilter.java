/*
 * Stateless predicate, shared through the single INSTANCE, that DefaultCountDownTimer uses so that
 * only FINISHED events switch its state.
 */
package com.drabenex.preguntados.utils.countdown;

import io.reactivex.functions.Predicate;

// Lets only FINISHED events through.
final class FinishedEventFilter<T> implements Predicate<CountDownTimerEvent> {
   public static final FinishedEventFilter INSTANCE;

   public final boolean test(CountDownTimerEvent event) {
      return event.getType() == CountDownTimerEventType.FINISHED;
   }

   static {
      FinishedEventFilter instance = new FinishedEventFilter();
      INSTANCE = instance;
   }
}
