/*
 * Runs a Kotlin function for each value an Rx stream emits and discards what it returns.
 */
package com.drabenex.preguntados.shop.infrastructure.repository;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
final class Function1Consumer implements Consumer {
   private final Function1 function;

   @Override
   public final void accept(Object value) {
      // The function's return value is checked but thrown away; a null return throws.
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }

   Function1Consumer(Function1 function) {
      this.function = function;
   }
}
