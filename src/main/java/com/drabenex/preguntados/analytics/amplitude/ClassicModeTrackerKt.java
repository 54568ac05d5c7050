/*
 * Private constants holding the analytics event names for answering and rating a question in
 * classic gameplay.
 */
package com.drabenex.preguntados.analytics.amplitude;

public final class ClassicModeTrackerKt {

    private static final String questionAnswer = "Gameplay - Question Answer";
    private static final String questionRate = "Gameplay - Question Rate";
}
