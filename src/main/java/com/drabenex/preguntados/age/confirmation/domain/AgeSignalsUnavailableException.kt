/*
 * Thrown when no usable age status arrives after all attempts.
 */
package com.drabenex.preguntados.age.confirmation.domain

class AgeSignalsUnavailableException(
    cause: Throwable?
) : RuntimeException("AgeSignals API unavailable after retries", cause)
