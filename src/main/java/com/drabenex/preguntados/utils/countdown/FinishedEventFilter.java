package com.drabenex.preguntados.utils.countdown;

import k.a.l0.o_2;

// Lets only FINISHED events through.
final class FinishedEventFilter<T> implements o_2<CountDownTimerEvent> {
   /**
    * The filter holds no state, so one shared instance serves every subscription.
    */
   public static final FinishedEventFilter INSTANCE;

   public final boolean test(CountDownTimerEvent event) {
      return event.getType() == CountDownTimerEventType.FINISHED;
   }

   static {
      FinishedEventFilter instance = new FinishedEventFilter();
      INSTANCE = instance;
   }
}
