/*
 * Contract for recording feedback shown and skipped events per game.
 */
package com.drabenex.preguntados.classic.feedback.domain.service;

public interface AnalyticsTracker {

    void trackShow(long gameId);

    void trackSkip(long gameId);
}
