package com.amazon.gear.androidclientlib.retry;

public final class StoppingStrategies {

    private StoppingStrategies() {}

    /**
     * Returns a stop strategy which stops after the given number of attempts.
     *
     * @param attemptNumber the number of attempts after which the Retryer must stop
     * @return a stop strategy which stops after the given number of attempts
     */
    public static StoppingStrategy stopAfterAttempt(int attemptNumber) {
        return new StopAfterAttemptStrategy(attemptNumber);
    }

    /**
     * Returns a stop strategy which stops after a defined time delay since the start of the first
     * attempt, regardless of the number of attempts that have been made within this time.
     *
     * <p>Please note, this stop strategy, like all others, will only halt when an attempt has been
     * made and has failed, hence for example {@code stopAfterDelay(60000)} will not
     * have terminated the retry loop after precisely 1 minute; rather, it will terminate after a
     * failing attempt was made after at least 1 minute; and in practice, the delay between the
     * nominal delay and the actual one is about the duration of an attempt.
     *
     * @param delay the time delay in milliseconds
     * @return a stop strategy which stops after the given time delay
     */
    public static StoppingStrategy stopAfterDelay(long delay) {
        return new StopAfterDelayStrategy(delay);
    }

    /**
     * A stop strategy which stops after a defined time delay since the start of the first attempt,
     * regardless of the number of attempts that have been made within this time.
     */
    public final static class StopAfterDelayStrategy implements StoppingStrategy {
        private final long maxDelay;

        public StopAfterDelayStrategy(long maxDelay) {
            this.maxDelay = maxDelay;
        }

        public boolean shouldStop(int previousAttemptNumber, long delaySinceFirstAttempt) {
            // Delay is in milliseconds, measured from before the first attempt. A maxDelay of zero
            // or less stops after the first failure.
            return delaySinceFirstAttempt >= maxDelay;
        }
    }

    /**
     * A stop strategy which stops after a fixed number of attempts.
     */
    public final static class StopAfterAttemptStrategy implements StoppingStrategy {
        private final int maxAttemptNumber;

        public StopAfterAttemptStrategy(int maxAttemptNumber) {
            this.maxAttemptNumber = maxAttemptNumber;
        }

        public boolean shouldStop(int previousAttemptNumber, long delaySinceFirstAttempt) {
            // Attempt numbers start at 1, so stopAfterAttempt(3) allows attempts 1 to 3. A value
            // of 1 or less allows only one attempt.
            return previousAttemptNumber >= maxAttemptNumber;
        }
    }
}
