/*
 * Sealed base type for the values that the socket service's connection publisher carries.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection

sealed class ConnectionEvent
