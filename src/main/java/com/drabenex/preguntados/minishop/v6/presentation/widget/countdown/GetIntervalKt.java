/*
 * Holds a private one-second tick interval, in milliseconds.
 */
package com.drabenex.preguntados.minishop.v6.presentation.widget.countdown;

public final class GetIntervalKt {
    private static final long TickInterval = 1000L;
}
