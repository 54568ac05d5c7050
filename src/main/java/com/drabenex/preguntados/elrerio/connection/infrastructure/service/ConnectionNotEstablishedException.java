package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

/**
 * The socket connection was tried to be used and wasn't yet established
 */
public final class ConnectionNotEstablishedException extends Exception {}
