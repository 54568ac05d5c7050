/*
 * Contract for reporting a finished turn; SendAnswerAction passes "random" or "friend" as
 * gameType.
 */
package com.drabenex.preguntados.classic.single.domain.service;

public interface AnalyticsService {
    void trackTurnFinished(boolean firstTurnGame, long id, String gameType);
}
