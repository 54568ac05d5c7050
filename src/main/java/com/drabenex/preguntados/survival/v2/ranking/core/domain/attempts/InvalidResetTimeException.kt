/*
 * Thrown when a ResetTime is built for a moment already past.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts

class InvalidResetTimeException : RuntimeException()
