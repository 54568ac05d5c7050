/*
 * Holds the carousel presenter's private countdown tick interval of 500.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel.presenter;

public final class MissionCarouselPresenterKt {
    private static final long COUNTDOWN_TICK_INTERVAL = 500;
}
