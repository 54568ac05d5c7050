/*
 * Unchecked and message-less, so callers can tell it apart only by its type.
 */
package com.drabenex.preguntados.attempts.core.domain.error

class InvalidAttemptsException : RuntimeException()
