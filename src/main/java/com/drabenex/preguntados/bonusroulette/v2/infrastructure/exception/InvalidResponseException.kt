/*
 * A runtime exception that carries no message and no cause.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.exception

class InvalidResponseException : RuntimeException()
