/*
 * Holds a private 500-millisecond tick interval constant for the countdown.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.view;

public final class CountDownViewKt {
    private static final long TICK_MILLIS = 500L;
}
