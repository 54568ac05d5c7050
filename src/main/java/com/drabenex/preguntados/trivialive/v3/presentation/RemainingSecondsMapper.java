/*
 * Turns an elapsed-seconds count into seconds left by subtracting it from the total given at
 * construction; for a total of 3, inputs 1, 2 and 3 give 2, 1 and 0.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class RemainingSecondsMapper<T, R> implements Function<T, R> {

   /**
    * Total seconds of the countdown; inputs above it would yield negative results, which take in
    * the countdown prevents.
    */
   final long remainingSeconds;

   RemainingSecondsMapper(long remainingSeconds) {
      this.remainingSeconds = remainingSeconds;
   }

   public final long remainingAfter(final Long it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return remainingSeconds - it;
   }

   @Override
   public Object apply(Object t) {
      return remainingAfter((Long) t);
   }
}
