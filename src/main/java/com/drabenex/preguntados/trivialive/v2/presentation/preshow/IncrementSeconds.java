package com.drabenex.preguntados.trivialive.v2.presentation.preshow;

import io.reactivex.functions.Function;

// The interval starts at zero; shifts each tick so the first one counts as one elapsed second
final class IncrementSeconds<T, R> implements Function {

   public static final IncrementSeconds INSTANCE = new IncrementSeconds();


   @Override
   public Object apply(Object seconds) {
      return Long.valueOf(this.plusOne((Long)seconds));
   }

   public final long plusOne(Long seconds) {
      // Interval values 0, 1, 2 become elapsed 1, 2, 3.
      return seconds.longValue() + 1L;
   }
}
