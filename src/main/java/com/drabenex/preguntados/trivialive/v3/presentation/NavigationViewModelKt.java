/*
 * Holds a 5000 ms round-result transition delay, the same value NavigationViewModel waits before
 * handling each round result.
 */
package com.drabenex.preguntados.trivialive.v3.presentation;

public final class NavigationViewModelKt {

   public static final long ROUND_RESULT_TRANSITION_DELAY_MILLIS = 5000L;
}
