package com.drabenex.preguntados.trivialive.v3.core.service;

import k.a.b;

/**
 * leaveGame takes no gameId, unlike joinGame; it is not tied to an id.
 */
public interface GameService {
    b joinGame(long gameId);

    b leaveGame();
}
