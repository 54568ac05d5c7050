/*
 * Exception without state whose instances all compare equal, with a matching class-based hashCode.
 */
package com.drabenex.preguntados.attempts.core.domain.error

class AttemptsNotFoundException : RuntimeException() {
    override fun equals(other: Any?) = when {
        this === other -> true
        // Null and any other class, subclasses included, are unequal.
        AttemptsNotFoundException::class.java != other?.javaClass -> false
        else -> true
    }

    override fun hashCode() = AttemptsNotFoundException::class.java.hashCode()
}
