/*
 * Maps elapsed seconds to seconds left by subtracting them from the starting count: starting from
 * 90, elapsed 1 gives 89 and elapsed 90 gives 0.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import io.reactivex.functions.Function;

final class RemainingCountdown<T, R> implements Function {

   final long seconds;


   @Override
   public Object apply(Object elapsed) {
      return Long.valueOf(this.secondsLeft((Long)elapsed));
   }

   public final long secondsLeft(Long elapsed) {
      return this.seconds - elapsed.longValue();
   }

   RemainingCountdown(long seconds) {
      this.seconds = seconds;
   }
}
