/*
 * Reactive contract for opening and closing the game connection, used by JoinGame and LeaveGame.
 */
package com.drabenex.preguntados.survival.v1.core;

import io.reactivex.Completable;

public interface GameConnectionService {

    Completable connect();

    Completable disconnect();
}
