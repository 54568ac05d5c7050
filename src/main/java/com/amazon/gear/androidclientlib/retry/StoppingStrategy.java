package com.amazon.gear.androidclientlib.retry;

/**
 * Retryer passes the 1-based number of the attempt that just failed and the milliseconds since it
 * started. Returning true makes it throw RetryException.
 */
public interface StoppingStrategy {

    /**
     * Returns <code>true</code> if the retrying should be stopped based on the
     * previous attempt number and/or the delay since the retrying
     * started.
     * <p/>
     * <p>
     * Standard implementations should rely on either the attempt number or the
     * delay, but not both. Unless there is good reason to do otherwise.
     * </p>
     *
     * @param previousAttemptNumber the number of the previous failed attempt
     * @param delaySinceFirstAttempt the delay since the start of the first
     * attempt
     * @return <code>true</code> if the retrying should be stopped
     */
    public boolean shouldStop(int previousAttemptNumber, long delaySinceFirstAttempt);
}
