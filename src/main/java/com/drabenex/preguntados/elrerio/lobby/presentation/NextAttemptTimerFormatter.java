/*
 * Formats a countdown given in seconds as zero-padded minutes and seconds for the next-attempt
 * timer.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class NextAttemptTimerFormatter {
    public static final Companion Companion = new Companion();
    private static final String TWO_DIGITS_TEMPLATE = "%02d";

    // Formats a number of seconds as "mm:ss"
    public final String invoke(int totalSeconds) {
        // For example, 125 seconds gives seconds 5 and minutes 2, so "02:05"; minutes are not
        // capped at 59, so 3600 gives "60:00".
        int seconds = totalSeconds % 60;
        Object[] minutesArgs = {TimeUnit.SECONDS.toMinutes(totalSeconds - seconds)};
        String minutesText = String.format(TWO_DIGITS_TEMPLATE, Arrays.copyOf(minutesArgs, minutesArgs.length));
        Object[] secondsArgs = {seconds};
        String secondsText = String.format(TWO_DIGITS_TEMPLATE, Arrays.copyOf(secondsArgs, secondsArgs.length));
        return minutesText + ":" + secondsText;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
