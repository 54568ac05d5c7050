/*
 * Declares a private 500-millisecond tick interval constant.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

public final class StackChallengeCountdownPresenterKt {
    private static final long TICK_INTERVAL = 500;
}
