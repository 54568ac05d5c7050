/*
 * An unchecked exception with no message or cause; catch it by class.
 */
package com.drabenex.preguntados.attempts.core.domain.error

class InvalidResetTimeException : RuntimeException()
