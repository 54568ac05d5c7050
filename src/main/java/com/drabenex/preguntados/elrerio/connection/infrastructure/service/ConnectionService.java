/*
 * Contract for opening a connection, sending text messages over it, and closing it.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import io.reactivex.Completable;

public interface ConnectionService {

    Completable connect();


    void disconnect();

    Completable send(String message);
}
