/*
 * Adapts a Kotlin Function1 to RxJava's Function interface, so apply forwards each value to invoke
 * and returns its result unchanged.
 */
package com.drabenex.preguntados.piggybank.core.service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionWrapper implements Function {
   private final Function1 function;

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }

   FunctionWrapper(Function1 function) {
      this.function = function;
   }
}
