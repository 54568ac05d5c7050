package com.drabenex.preguntados.elrerio.room.core.domain.service;

import e.b.b_2;

/**
 * Contract the room core uses to open and close its server connection.
 */
public interface ConnectionService {
    b_2 connect();

    void disconnect();
}
