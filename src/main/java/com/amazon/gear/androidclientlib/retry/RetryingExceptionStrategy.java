package com.amazon.gear.androidclientlib.retry;

/**
 * Consulted before the stopping strategy. Returning false makes Retryer throw an
 * ExecutionException wrapping e.
 */
public interface RetryingExceptionStrategy {

    /**
     * Returns <code>true</code> if the retryer should
     * continue to retry.
     *
     * @param e the exception thrown by the previous
     * attempt
     * @return <code>true</code> if the retryer should
     * continue to retry, <code>false</code> otherwise
     */
    public boolean shouldRetry(Exception e);
}
