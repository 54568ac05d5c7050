package com.drabenex.preguntados.override.storage.core.action;

import com.drabenex.utils.Logger;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

// Logs the error and accepts it, so the stream completes instead of failing.
final class LoggingErrorPredicate<T> implements Predicate<Throwable> {

   /**
    * The class holds no state, so one shared instance serves every request.
    */
   public static final LoggingErrorPredicate INSTANCE = new LoggingErrorPredicate();

   @Override
   public final boolean test(Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "it");
      Logger.e("OverridePreferences", "Error en Pedido de override", throwable);
      // Returning true for every Throwable means no kind of error is singled out or let through.
      return true;
   }
}
