/*
 * Abstraction for recording a stop-spin event with a time value.
 */
package com.drabenex.preguntados.ui.game.category.analytics;

public interface AnalyticsTracker {

    void trackStopSpin(long time);
}
