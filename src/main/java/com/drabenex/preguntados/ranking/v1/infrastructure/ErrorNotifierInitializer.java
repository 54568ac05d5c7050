package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier;

import f.e0.c.a_2;
import f.e0.d.n;

/**
 * Supplies Factory's errorNotifier delegate and makes a new ErrorNotifier on every invoke.
 */
final class ErrorNotifierInitializer extends n<ErrorNotifier> implements a_2<ErrorNotifier> {

   public static final ErrorNotifierInitializer INSTANCE = new ErrorNotifierInitializer();

   @Override
   public final ErrorNotifier invoke() {
      return new ErrorNotifier();
   }

   ErrorNotifierInitializer() {
      super(0);
   }
}
