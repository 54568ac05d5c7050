/*
 * Declares connect and disconnect as RxJava Completables, which signal only completion or an
 * error.
 */
package com.drabenex.preguntados.teamrush.v1.core;

import io.reactivex.Completable;

public interface GameConnectionService {
    Completable connect();

    Completable disconnect();
}
