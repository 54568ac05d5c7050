package com.drabenex.preguntados.dailyquestion.v1.infrastructure.service;

import d.d.a.b_2;
import d.d.b.n;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * A single shared instance with no state serves every collect call.
 */
final class ApiDailyQuestionService$RetryPredicate extends n implements b_2<Throwable, Boolean> {
    public static final ApiDailyQuestionService$RetryPredicate INSTANCE = new ApiDailyQuestionService$RetryPredicate();

    @Override
    public Boolean a(Throwable throwable) {
        return isRetryable(throwable);
    }

    // Only network failures and timeouts are worth retrying.
    public final boolean isRetryable(Throwable throwable) {
        // instanceof also accepts subclasses. Any other error, and null, is not retried.
        if (!((throwable instanceof IOException) || (throwable instanceof TimeoutException))) {
            return false;
        }
        return true;
    }

    ApiDailyQuestionService$RetryPredicate() {
        super(1);
    }
}
