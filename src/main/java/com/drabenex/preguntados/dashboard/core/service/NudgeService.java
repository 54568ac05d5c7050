/*
 * Sends a nudge for a user in a game as a Completable.
 */
package com.drabenex.preguntados.dashboard.core.service;

import io.reactivex.Completable;

public interface NudgeService {
    Completable sendNudge(long userId, long gameId);
}
