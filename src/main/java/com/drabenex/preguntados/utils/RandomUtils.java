package com.drabenex.preguntados.utils;

import java.util.Random;

public class RandomUtils {

    /**
     * One generator is shared, so setSeed affects every caller of this class.
     */
    private static final Random sRandom = new Random();

    public static Random getRandomInstance() {
        return sRandom;
    }

    public static int getRandomInt() {
        return sRandom.nextInt();
    }

    public static void setSeed(long newSeed) {
        sRandom.setSeed(newSeed);
    }

    /**
     * Returns a pseudo-random number between 0 and {@code maxInclusive}, both included.
     *
     * @param maxInclusive the upper bound for the random value to be generated
     * @return a random value in the range <code>[0, maxInclusive]</code>.
     */
    public static int getRandomInt(int maxInclusive) {
        return getRandomInt(0, maxInclusive);
    }

    /**
     * Returns a pseudo-random number between {@code minInclusive} and {@code maxInclusive}. The values are
     * those that can be included in the list of values between {@code minInclusive} and {@code maxInclusive} (including
     * them).
     *
     * @param minInclusive the lower bound for the random value to be generated
     * @param maxInclusive the upper bound for the random value to be generated
     * @return a random value within the range <code>[minInclusive, maxInclusive]</code>.
     */
    public static int getRandomInt(int minInclusive, int maxInclusive) {
        // Example: min 3 and max 5 give range 3, nextInt yields 0..2, and the result is 3..5. If
        // max < min, or the span overflows int, range is not positive and nextInt throws
        // IllegalArgumentException.
        final int range = maxInclusive - minInclusive + 1;
        return sRandom.nextInt(range) + minInclusive;
    }
}
