/*
 * Supplies the initializer Factory passes to LazyKt.lazy for its error notifier: invoke returns a
 * new ErrorNotifier, and the Lazy keeps the first result.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure;

import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorNotifierInitializer extends Lambda<ErrorNotifier> implements Function0<ErrorNotifier> {

   public static final ErrorNotifierInitializer INSTANCE = new ErrorNotifierInitializer();

   @Override
   public final ErrorNotifier invoke() {
      return new ErrorNotifier();
   }

   ErrorNotifierInitializer() {
      super(0);
   }
}
