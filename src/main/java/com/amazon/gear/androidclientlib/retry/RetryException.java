/*
 * Thrown by Retryer when attempts run out or its sleep is interrupted; it carries the attempt
 * count and the last exception.
 */
package com.amazon.gear.androidclientlib.retry;

public final class RetryException extends Exception {
    private final int numberOfFailedAttempts;
    private final Exception lastException;

    public RetryException(int numberOfFailedAttempts, Exception lastException) {
        super("Retrying failed to complete successfully after " + numberOfFailedAttempts
                + " attempts.");
        this.numberOfFailedAttempts = numberOfFailedAttempts;
        // This exception is not passed to super as the cause, so read it through getLastException.
        this.lastException = lastException;
    }

    public Exception getLastException() {
        return lastException;
    }

    public int getNumberOfFailedAttempts() {
        return numberOfFailedAttempts;
    }

}
