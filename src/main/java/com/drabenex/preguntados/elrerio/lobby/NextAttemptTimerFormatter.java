/*
 * Formats a count of remaining seconds as zero-padded minutes and seconds, mm:ss. The minutes are
 * not capped at 59 and no hours are shown.
 */
package com.drabenex.preguntados.elrerio.lobby;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class NextAttemptTimerFormatter {

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public final String invoke(int secondsLeft) {
        // Example: 3725 seconds gives 5 seconds, and the remaining 3720 seconds convert to exactly
        // 62 minutes, producing "62:05".
        int seconds = secondsLeft % 60;
        long minutes = TimeUnit.SECONDS.toMinutes(secondsLeft - seconds);
        // "%02d" pads single digits with a leading zero but never truncates, so minutes above 99
        // print in full.
        String minutesTwoDigits = String.format(TWO_DIGITS_TEMPLATE, Arrays.copyOf(new Object[]{minutes}, 1));
        String secondsTwoDigits = String.format(TWO_DIGITS_TEMPLATE, Arrays.copyOf(new Object[]{seconds}, 1));
        return minutesTwoDigits + ":" + secondsTwoDigits;
    }

    private static final String TWO_DIGITS_TEMPLATE = "%02d";
    public static final Companion Companion = new Companion(null);

}
