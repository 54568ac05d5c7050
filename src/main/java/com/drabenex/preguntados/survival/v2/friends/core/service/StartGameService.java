/*
 * Sends the start-game request for a connection id and reports completion or failure through a
 * Completable.
 */
package com.drabenex.preguntados.survival.v2.friends.core.service;

import io.reactivex.rxjava3.core.Completable;

public interface StartGameService {
    Completable sendStartGame(String connectionId);
}
