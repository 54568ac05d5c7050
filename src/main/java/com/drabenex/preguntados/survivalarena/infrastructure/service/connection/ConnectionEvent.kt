/*
 * Sealed connection event type with one singleton case, Succeed.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.service.connection

sealed class ConnectionEvent {
    object Succeed : ConnectionEvent()
}
