/*
 * Abstracts opening and closing the game connection as reactive Completables.
 */
package com.drabenex.preguntados.survival.v2.core;

import io.reactivex.Completable;

public interface GameConnectionService {

    Completable connect();

    Completable disconnect();

}
