/*
 * Contract for receiving socket event strings, one per call.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher;

public interface SocketEventsDispatcher {

    void dispatch(String socketEvent);
}
