package com.drabenex.preguntados.piggybank.core.service;

import f.b.j0.n;

import g.f0.c.b_2;

/**
 * Lets a one-argument function be used where an Rx mapper is expected.
 */
final class FunctionWrapper implements n {
   private final b_2 function;

   @Override
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }

   FunctionWrapper(b_2 function) {
      this.function = function;
   }
}
