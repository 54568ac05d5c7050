/*
 * An unchecked exception with no message or cause, known only by its class.
 */
package com.drabenex.preguntados.attempts.core.domain.error

class CantRenewAttemptsException : RuntimeException()
