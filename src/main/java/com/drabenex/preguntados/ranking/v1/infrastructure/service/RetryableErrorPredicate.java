/*
 * Decides which failures the ranking requests retry. It returns true only for IOException,
 * TimeoutException and their subclasses, and false for any other error, including null.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

final class RetryableErrorPredicate
      extends Lambda<Boolean>
      implements Function1<Throwable, Boolean> {

   /**
    * The single instance that the events service hands to retry.
    */
   public static final RetryableErrorPredicate INSTANCE
      = new RetryableErrorPredicate();

   RetryableErrorPredicate() {
      super(1);
   }

   public final boolean isRetryable(Throwable throwable) {
      return throwable instanceof IOException || throwable instanceof TimeoutException;
   }

   @Override
   public Boolean invoke(Throwable throwable) {
      return isRetryable(throwable);
   }
}
