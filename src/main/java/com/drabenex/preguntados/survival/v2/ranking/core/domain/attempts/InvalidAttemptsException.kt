/*
 * Thrown when Attempts is built with negative counts or no usable attempts.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts

class InvalidAttemptsException : RuntimeException()
