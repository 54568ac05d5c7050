package com.drabenex.preguntados.survival.v1.core;

import e.b.b_2;

/**
 * Connection lifecycle for the game session, started by JoinGame and ended by LeaveGame.
 */
public interface GameConnectionService {

    b_2 connect();

    b_2 disconnect();
}
