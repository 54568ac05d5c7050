package com.amazon.gear.androidclientlib.retry;

import java.util.concurrent.TimeUnit;

public class WaitingStrategies {
    /**
     * Returns a strategy which sleeps for an increasingly longer period after
     * each attempt.
     * <p>
     * The sleep period after the first failed attempt is 2 milliseconds, after
     * the second one 4, after the third one 8 and so on. Ultimately the sleep
     * period is truncated to the <code>maximumWait</code>.
     *
     * @param maximumWait the maximum wait time in the desired time unit
     * @param timeUnit the unit of the maximumWait argument
     * @return a wait strategy which sleeps for an exponentially longer period
     * after each attempt
     * @throws NullPointerException if {@code timeUnit} is {@code null}
     */
    public static WaitingStrategy exponentialWait(long maximumWait, TimeUnit timeUnit) {
        // A multiplier of 1 gives 2^n ms after failure n (2, 4, 8 ...). For example, 30 seconds
        // becomes a cap of 30 000 ms, first reached at n = 15 (32 768).
        return new ExponentialWaitStrategy(1, timeUnit.toMillis(maximumWait));
    }

    /**
     * A strategy that sleeps an increasingly greater amount of time after each
     * failed attempt.
     */
    public final static class ExponentialWaitStrategy implements WaitingStrategy {

        private final long multiplier;
        private final long maximumWait;

        public ExponentialWaitStrategy(long multiplier, long maximumWait) {
            this.multiplier = multiplier;
            this.maximumWait = maximumWait;
        }

        /**
         * If the calculated wait time exceeds the maximum wait value, the
         * maximum wait value is used.
         */
        public long computeSleepTime(int previousAttemptNumber) {
            // For very large n, pow returns Infinity. Math.round turns that into Long.MAX_VALUE,
            // which the cap below then reduces.
            double exp = Math.pow(2, previousAttemptNumber);
            long result = Math.round(multiplier * exp);
            if (result > maximumWait) {
                result = maximumWait;
            }
            // Negative results from a negative multiplier or cap become 0, because Thread.sleep
            // rejects negative values.
            return (result >= 0L ? result : 0L);
        }
    }

}
