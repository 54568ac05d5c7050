package com.amazon.gear.androidclientlib.retry;

/**
 * Retryer passes the 1-based number of the attempt that just failed. The result is in
 * milliseconds.
 */
public interface WaitingStrategy {

    /**
     * Returns the time to sleep (in milliseconds) based on the number of failed attempts so far.
     *
     * @param failedAttempts the number of failed attempts so far
     * @return the time to sleep
     */
    long computeSleepTime(int failedAttempts);
}
