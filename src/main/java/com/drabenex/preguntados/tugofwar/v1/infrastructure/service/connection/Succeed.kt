/*
 * Singleton connection event with no payload, a subtype of `ConnectionEvent`.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection

object Succeed : ConnectionEvent()
