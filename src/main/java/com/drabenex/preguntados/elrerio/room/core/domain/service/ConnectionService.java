/*
 * Declares the contract for opening a connection asynchronously and closing it.
 */
package com.drabenex.preguntados.elrerio.room.core.domain.service;

import io.reactivex.Completable;

public interface ConnectionService {
    Completable connect();

    void disconnect();
}
