/*
 * Decides which failures of the collect request are retried. The single shared INSTANCE is handed
 * to the retry extension, which calls invoke, and invoke answers through isRetryable.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.service;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

final class ApiDailyQuestionService$RetryPredicate extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final ApiDailyQuestionService$RetryPredicate INSTANCE = new ApiDailyQuestionService$RetryPredicate();

    @Override
    public Boolean invoke(Throwable throwable) {
        return isRetryable(throwable);
    }

    // Only network failures and timeouts are worth retrying.
    public final boolean isRetryable(Throwable throwable) {
        // Subtypes match too, so any IOException subclass qualifies; a null throwable fails both
        // instanceof tests and yields false.
        if (!((throwable instanceof IOException) || (throwable instanceof TimeoutException))) {
            return false;
        }
        return true;
    }

    ApiDailyQuestionService$RetryPredicate() {
        // The arity of 1 passed to Lambda matches invoke's single Throwable parameter.
        super(1);
    }
}
