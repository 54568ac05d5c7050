package com.drabenex.preguntados.shop.infrastructure.repository;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function.
final class Function1Mapper implements Function {
   private final Function1 function;

   @Override
   public final Object apply(Object value) {
      // Passes the function's result on unchanged as the mapped value, with no casting here.
      return this.function.invoke(value);
   }

   Function1Mapper(Function1 function) {
      this.function = function;
   }
}
