package com.drabenex.preguntados.dashboard.core.service;

import f.b.b_2;

/**
 * userId is the user sending the nudge, and gameId is the game it refers to.
 */
public interface NudgeService {
    b_2 sendNudge(long userId, long gameId);
}
