package com.amazon.gear.androidclientlib.retry;

import com.amazon.gear.androidclientlib.network.exception.TransientNetworkException;

/**
 * A factory class that generates various retrying exception strategies.
 */

public class RetryingExceptionStrategies {

    /**
     * Generate retries on specified exception
     * @param exceptionClass the exception type, including subtypes, that should be retried
     * @return a strategy that retries exceptions of the given type
     */
    public static RetryingExceptionStrategy retryExceptionOfType(Class<? extends Throwable> exceptionClass) {
        // exceptionClass must be non-null, or shouldRetry throws NullPointerException.
        return new TypedExceptionRetryingStrategy(exceptionClass);
    }

    public static RetryingExceptionStrategy retryTransientException() {
        return new TransientExceptionRetryingStrategy();
    }

    /**
     * Strategy that uses the class of the thrown exception to determine whether the retryer
     * should continue to retry.
     */
    public final static class TypedExceptionRetryingStrategy implements RetryingExceptionStrategy {
        private Class<? extends Throwable> exceptionClass;

        private TypedExceptionRetryingStrategy(Class<? extends Throwable> exceptionClass) {
            this.exceptionClass = exceptionClass;
        }

        @Override
        public boolean shouldRetry(Exception e) {
            // isAssignableFrom matches subclasses too: retrying IOException would also retry every
            // subclass of IOException.
            return exceptionClass.isAssignableFrom(e.getClass());
        }
    }

    /**
     * Transient exception based strategy
     */
    public final static class TransientExceptionRetryingStrategy implements RetryingExceptionStrategy {

        private TransientExceptionRetryingStrategy() {}

        @Override
        public boolean shouldRetry(Exception e) {
            // Subclasses of TransientNetworkException are retried too. Every other exception,
            // including TerminalNetworkException, stops retrying at once.
            return e instanceof TransientNetworkException;
        }
    }
}
