/*
 * Maps each tick index from an Rx interval to that index plus one, so the first tick of a
 * countdown counts as one elapsed second rather than zero.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class IncrementMapper<T, R> implements Function<T, R> {

   public static final IncrementMapper INSTANCE = new IncrementMapper();

   public final long increment(final Long it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it + 1L;
   }

   @Override
   public Object apply(Object t) {
      return increment((Long) t);
   }
}
