/*
 * Contract for opening and closing the game connection, with each step exposed as an RxJava
 * Completable.
 */
package com.drabenex.preguntados.teamrush.v1.core.service;

import io.reactivex.Completable;

public interface GameConnectionService {

    Completable connect();

    Completable disconnect();
}
